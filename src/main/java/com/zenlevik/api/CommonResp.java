package com.zenlevik.api;

/**
 * Envelope every backend reply shares: {"code":0,"msg":"..."}. A code of 0 means the request
 * succeeded; any other code is a failure whose reason is in msg. Replies that carry data extend
 * this class and add their own "data" field.
 */
public class CommonResp {

    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}

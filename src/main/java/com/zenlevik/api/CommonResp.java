package com.zenlevik.api;

/**
 * Envelope every backend reply shares: {"code":0,"msg":"..."}. A code of 0 means the request
 * succeeded; any other code is a failure whose reason is in msg. Replies that carry data extend
 * this class and add their own "data" field.
 */
public class CommonResp {

    private static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}

// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Answer of one CommonRequest call. Exactly one of the two methods runs, later, on the main
 * thread.
 */
public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}

package com.zenlevik.pluginlib.base;

/**
 * Base contract of every view a {@link BasePresenter} drives.
 */
public interface MvpView {

    /**
     * Shows a short message to the user.
     */
    void showMsg(String msg);
}

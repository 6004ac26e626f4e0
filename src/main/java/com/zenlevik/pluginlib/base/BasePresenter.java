package com.zenlevik.pluginlib.base;

/**
 * Presenter base: holds the view between attachView and detachView. getMvpView returns null
 * before attachView and after detachView.
 */
public class BasePresenter<V extends MvpView> {

    private V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}

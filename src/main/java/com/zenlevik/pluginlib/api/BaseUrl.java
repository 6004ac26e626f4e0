package com.zenlevik.pluginlib.api;

/**
 * Root address of the backend that every Retrofit service is built on. Retrofit needs it to end
 * with "/", so a missing one is added.
 */
public class BaseUrl {

    private final String url;

    public BaseUrl(String url) {
        this.url = url.endsWith("/") ? url : url + "/";
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}

package com.zenlevik.pluginlib.api;

/**
 * Root address of the backend that every Retrofit service is built on; Retrofit needs it to end
 * with "/".
 */
public class BaseUrl {

    private final String url;

    public BaseUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

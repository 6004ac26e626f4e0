package com.zenlevik.pluginlib.api;

import android.content.Context;

import javax.inject.Inject;

/**
 * Picks the backend the plug-in talks to. The address is not part of the code: it is read from
 * the Java system property "zenlevik.api.baseUrl" each time {@link #get()} runs.
 */
public class EnvProvider {

    private static final String PROPERTY_BASE_URL = "zenlevik.api.baseUrl";

    /**
     * The context is what the application component hands over; the address does not depend on it.
     */
    @Inject
    public EnvProvider(Context context) {
    }

    public BaseUrl get() {
        return new BaseUrl(System.getProperty(PROPERTY_BASE_URL));
    }
}

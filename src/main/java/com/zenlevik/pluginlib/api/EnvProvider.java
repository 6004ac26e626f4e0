package com.zenlevik.pluginlib.api;

import android.content.Context;
import android.text.TextUtils;

import javax.inject.Inject;

/**
 * Picks the backend the plug-in talks to. The address is not part of the code: it is read from
 * the Java system property {@value #PROPERTY_BASE_URL} each time {@link #get()} runs.
 */
public class EnvProvider {

    public static final String PROPERTY_BASE_URL = "zenlevik.api.baseUrl";

    private Context context;

    @Inject
    public EnvProvider(Context context) {
        this.context = context;
    }

    /**
     * @throws IllegalStateException when the property is not set
     */
    public BaseUrl get() {
        String url = System.getProperty(PROPERTY_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("System property " + PROPERTY_BASE_URL
                    + " is not set; it must hold the backend address");
        }
        return new BaseUrl(url.trim());
    }
}

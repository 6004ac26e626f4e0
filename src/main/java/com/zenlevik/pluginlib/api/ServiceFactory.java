package com.zenlevik.pluginlib.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenlevik.pluginlib.config.PluginPreference;

import net.orange_box.storebox.StoreBox;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the backend on one base URL: replies are read with Gson and
 * calls come back as rx.Observable. Every request carries the speaker's device id and the access
 * token the host stored in PluginPreference, when it stored them.
 */
public class ServiceFactory {

    public static final String HEADER_DEVICE_ID = "Device-Id";
    public static final String HEADER_ACCESS_TOKEN = "Access-Token";

    private final Retrofit retrofit;

    public ServiceFactory(Context context, BaseUrl baseUrl) {
        PluginPreference pluginPreference = StoreBox.create(context, PluginPreference.class);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on every request, so a value the host writes later is picked up.
                    String deviceId = pluginPreference.getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        builder.header(HEADER_DEVICE_ID, deviceId);
                    }
                    String accessToken = pluginPreference.getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        builder.header(HEADER_ACCESS_TOKEN, accessToken);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.getUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}

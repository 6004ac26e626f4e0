package com.zenlevik.pluginlib.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the backend on one base URL: replies are read with Gson and
 * calls come back as rx.Observable. The context is what PluginModule hands over; nothing here
 * needs it.
 */
public class ServiceFactory {

    private final Retrofit retrofit;

    public ServiceFactory(Context context, BaseUrl baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.getUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}

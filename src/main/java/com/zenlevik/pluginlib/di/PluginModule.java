/*
 * Wires the network layer. The environment supplies a BaseUrl, and a ServiceFactory is built from
 * that URL and the Context. The settings and push service interfaces are created from that
 * factory, while SyncConfig is built from the Context alone.
 */
package com.zenlevik.pluginlib.di;

import android.content.Context;

import com.zenlevik.api.push.PushService;
import com.zenlevik.api.setting.SettingService;
import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;
import com.zenlevik.pluginlib.api.ServiceFactory;
import com.zenlevik.pluginlib.config.SyncConfig;

import dagger.Module;
import dagger.Provides;

/**
 * No provider here is scoped; the application component caches each binding, so the services
 * share one ServiceFactory.
 */
@Module
public class PluginModule {



	@Provides
	public BaseUrl provideBaseUrl(EnvProvider envProvider) {
		// EnvProvider alone decides the base URL; this method passes it through unchanged.
		return envProvider.get();
	}

	@Provides
	public ServiceFactory provideServiceFactory(Context context, BaseUrl baseUrl) {
		return new ServiceFactory(context, baseUrl);
	}

	/**
	 * Both services depend only on ServiceFactory, so each reaches the base URL through it.
	 */
	@Provides
	public SettingService provideSettingService(ServiceFactory serviceFactory) {
		return serviceFactory.create(SettingService.class);
	}


	@Provides
	public PushService providePushService(ServiceFactory serviceFactory) {
		return serviceFactory.create(PushService.class);
	}

	@Provides
	public SyncConfig provideSyncConfig(Context context) {
		return new SyncConfig(context);
	}


}

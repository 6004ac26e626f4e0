/*
 * Receiver-scoped Dagger component that depends on ApplicationComponent and installs
 * ReceiverModule, but declares no provision or inject methods.
 */
package com.zenlevik.fm.di.component;

import com.zenlevik.fm.di.module.ReceiverModule;
import com.zenlevik.pluginlib.di.Scopes;

import dagger.Component;

@Scopes.Receiver
@Component(dependencies = ApplicationComponent.class, modules = ReceiverModule.class)
public interface ReceiverComponent {
}

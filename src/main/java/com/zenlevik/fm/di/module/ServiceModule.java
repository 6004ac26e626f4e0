/*
 * Dagger module with no provider methods, only a no-argument constructor.
 */
package com.zenlevik.fm.di.module;

@dagger.Module
public class ServiceModule {
    public ServiceModule() {
    }

}

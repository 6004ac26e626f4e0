/*
 * Dagger module with no provider methods; ReceiverComponent installs it.
 */
package com.zenlevik.fm.di.module;

@dagger.Module
public class ReceiverModule {

    public ReceiverModule() {
    }
}

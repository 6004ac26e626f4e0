package com.zenlevik.pluginlib.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scopes of the plug-in's component graphs.
 */
public final class Scopes {

    private Scopes() {
    }

    /**
     * One instance per broadcast-receiver graph.
     */
    @Scope
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Receiver {
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.FlowManager (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init() loads the generated holder (com.raizlabs.android.dbflow.config
 * .GeneratedDatabaseHolder, written by the annotation processor into the app) and keeps the
 * context the databases are opened with.
 */
public final class FlowManager {

    private static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;

    private static DatabaseHolder globalDatabaseHolder;

    private FlowManager() {
    }

    /**
     * A second call (a new Application in the same process, as under a test runner) closes the
     * databases opened with the old context and loads a fresh holder.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (globalDatabaseHolder != null) {
            for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        config = flowConfig;
        try {
            globalDatabaseHolder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DEFAULT_DATABASE_HOLDER_CLASSNAME
                    + "; is a @Database class compiled into the app?", e);
        }
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) must be called first,"
                    + " usually from Application.onCreate()");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (globalDatabaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) must be called first,"
                    + " usually from Application.onCreate()");
        }
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model object: " + table.getName()
                    + " is not registered with a Database.");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("Cannot find ModelAdapter for " + modelClass.getName());
        }
        return adapter;
    }
}

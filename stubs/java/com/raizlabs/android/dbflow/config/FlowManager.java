// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.FlowManager (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init() keeps the context the databases are opened with and loads the holder of the
 * app's databases (GeneratedDatabaseHolder, which DBFlow's processor writes into the app; here it
 * is compiled with the app).
 */
public final class FlowManager {

    static Context context;

    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * A later call (a new Application in the same process, as under a test runner) closes the
     * databases opened with the old context and starts over with the new one.
     */
    public static void init(FlowConfig flowConfig) {
        if (databaseHolder != null) {
            databaseHolder.close();
        }
        context = flowConfig.context;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}

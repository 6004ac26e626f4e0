// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.DatabaseHolder (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated holder: knows which database definition owns each model class. The
 * generated database definitions register their tables here from their constructors.
 */
public abstract class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
    }

    void close() {
        for (DatabaseDefinition databaseDefinition : databaseDefinitionMap.values()) {
            databaseDefinition.close();
        }
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.config.DatabaseHolder (only what the plug-in uses).
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the generated holder: knows which database definition owns each model class. The
 * generated database definitions register their tables here from their constructors.
 */
public abstract class DatabaseHolder {

    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new LinkedHashMap<>();

    /**
     * Returns null when no definition registered the table.
     */
    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
    }

    /**
     * Every registered definition once, in registration order.
     */
    public List<DatabaseDefinition> getDatabaseDefinitions() {
        List<DatabaseDefinition> definitions = new ArrayList<>();
        for (DatabaseDefinition definition : databaseDefinitionMap.values()) {
            if (!definitions.contains(definition)) {
                definitions.add(definition);
            }
        }
        return definitions;
    }
}

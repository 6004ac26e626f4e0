// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.property.IntProperty (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column holding an int.
 */
public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}

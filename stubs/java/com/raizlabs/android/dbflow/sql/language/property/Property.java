// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.property.Property (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column holding values of type T.
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /**
     * column = value, with the value bound as a parameter.
     */
    public Condition eq(T value) {
        return new Condition(this, value);
    }
}

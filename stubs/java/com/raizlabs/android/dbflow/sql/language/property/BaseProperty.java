// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.property.BaseProperty (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * A column of a model's table.
 */
public class BaseProperty implements IProperty {

    private final String columnName;

    public BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /**
     * The quoted column name, e.g. "`title`".
     */
    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /**
     * The key used for this column in ContentValues: the quoted column name.
     */
    public String getCursorKey() {
        return getQuery();
    }
}

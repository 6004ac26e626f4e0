// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Condition (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * A column equal to a value, e.g. "`title`=?" with the title as argument.
 */
public class Condition {

    private final IProperty column;
    private final Object value;

    public Condition(IProperty column, Object value) {
        this.column = column;
        this.value = value;
    }

    /**
     * Appends the SQL with a "?" for the value, which goes to args. Equality with null is written
     * "IS NULL", since "=NULL" matches no row in SQL.
     */
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery());
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append("=?");
            args.add(value.toString());
        }
    }
}

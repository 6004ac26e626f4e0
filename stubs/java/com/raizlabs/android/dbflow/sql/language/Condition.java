// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Condition (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * One comparison of a column with a value, e.g. "`title`=?" with the title as argument.
 */
public class Condition implements SQLCondition {

    private final IProperty column;
    private String operation = "=";
    private Object value;

    private Condition(IProperty column) {
        this.column = column;
    }

    public static Condition column(IProperty column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        this.operation = "=";
        this.value = value;
        return this;
    }

    /**
     * Equality with null is written "IS NULL", since "=NULL" matches no row in SQL.
     */
    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args) {
        queryBuilder.append(column.getQuery());
        if (value == null) {
            queryBuilder.append(" IS NULL");
        } else {
            queryBuilder.append(operation).append("?");
            args.add(value);
        }
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.From (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

/**
 * The table part of a Select or Delete. Running it directly acts on every row.
 */
public class From<TModel> implements Query {

    private final Query queryBase;
    private final Class<TModel> table;

    From(Query queryBase, Class<TModel> table) {
        this.queryBase = queryBase;
        this.table = table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public long execute() {
        return where().execute();
    }

    public Class<TModel> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return queryBase.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }
}

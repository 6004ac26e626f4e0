// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Where (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The WHERE part; runs the statement with the condition values bound as parameters.
 */
public class Where<TModel> {

    private final From<TModel> from;
    private final ConditionGroup conditionGroup = ConditionGroup.nonGroupingClause();

    Where(From<TModel> from) {
        this.from = from;
    }

    public Where<TModel> andAll(SQLCondition... conditions) {
        conditionGroup.andAll(conditions);
        return this;
    }

    /**
     * The SQL text; the values for its placeholders are added to args.
     */
    private String buildQuery(List<Object> args, String suffix) {
        QueryBuilder queryBuilder = new QueryBuilder(from.getQuery());
        if (conditionGroup.size() > 0) {
            queryBuilder.append(" WHERE ");
            conditionGroup.appendConditionToQuery(queryBuilder, args);
        }
        return queryBuilder.append(suffix).getQuery();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
    }

    /**
     * The first number of the first row, e.g. of "SELECT COUNT(*) ...".
     */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(buildQuery(args, ""));
        try {
            SqlUtils.bindAll(statement, 0, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    /**
     * The first matching row as a model, or null when none matches.
     */
    public TModel querySingle() {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, " LIMIT 1");
        Cursor cursor = getDatabase().rawQuery(query, SqlUtils.toSelectionArgs(args));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.getTable());
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE (or other non-query statement); returns the number of rows changed.
     */
    public long execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = getDatabase().compileStatement(buildQuery(args, ""));
        try {
            SqlUtils.bindAll(statement, 0, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.From (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The table part of a Select or Delete, with its WHERE part; runs the statement with the
 * condition values bound as parameters. Without where() it acts on every row.
 */
public class From<TModel> {

    private final String queryBase;
    private final Class<TModel> table;
    private ConditionGroup conditions;

    From(String queryBase, Class<TModel> table) {
        this.queryBase = queryBase;
        this.table = table;
    }

    public From<TModel> where(ConditionGroup conditions) {
        this.conditions = conditions;
        return this;
    }

    /**
     * The SQL text; the values for its placeholders go to args.
     */
    private String buildQuery(List<String> args) {
        StringBuilder query = new StringBuilder(queryBase).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        if (conditions != null) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * The number in the first row, e.g. of "SELECT COUNT(*) ...".
     */
    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(buildQuery(args), args.toArray(new String[0]));
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * The first matching row as a model, or null when none matches.
     */
    public TModel querySingle() {
        List<String> args = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(buildQuery(args) + " LIMIT 1", args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the statement, e.g. a DELETE.
     */
    public void execute() {
        List<String> args = new ArrayList<>();
        getDatabase().execSQL(buildQuery(args), args.toArray());
    }
}

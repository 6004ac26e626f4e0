// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.ModelAdapter (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the generated _Adapter classes: the generated part maps one model class to its table
 * (creation query, binding, loading, primary key); this part saves through it.
 */
public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /**
     * The quoted table name, e.g. "`current_track`".
     */
    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String name);

    public void save(TModel model) {
        save(model, databaseDefinition.getWritableDatabase());
    }

    /**
     * Updates when exists() finds the primary key; inserts when it does not or when the update
     * changed no row.
     */
    public void save(TModel model, DatabaseWrapper wrapper) {
        boolean saved = exists(model, wrapper) && update(model, wrapper);
        if (!saved) {
            insert(model, wrapper);
        }
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * UPDATE of the columns given by bindToContentValues on the rows matching the primary key;
     * true when a row changed.
     */
    public boolean update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        QueryBuilder queryBuilder = new QueryBuilder("UPDATE ").append(getTableName()).append(" SET ");
        boolean first = true;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (!first) {
                queryBuilder.append(",");
            }
            first = false;
            queryBuilder.appendQuotedIfNeeded(entry.getKey()).append("=?");
            args.add(entry.getValue());
        }
        ConditionGroup primaryClause = getPrimaryConditionClause(model);
        if (primaryClause.size() > 0) {
            queryBuilder.append(" WHERE ");
            primaryClause.appendConditionToQuery(queryBuilder, args);
        }
        DatabaseStatement statement = wrapper.compileStatement(queryBuilder.getQuery());
        try {
            SqlUtils.bindAll(statement, 0, args);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}

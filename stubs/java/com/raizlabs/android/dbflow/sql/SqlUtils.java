// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.SqlUtils (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.List;

/**
 * Binding of query arguments to statement parameters.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Binds by type: null as NULL, whole numbers and booleans (1/0) as integers, other numbers as
     * reals, anything else as text. index is 1-based.
     */
    public static void bind(DatabaseStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /**
     * Binds args to the parameters start+1, start+2, ...
     */
    public static void bindAll(DatabaseStatement statement, int start, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            bind(statement, start + i + 1, args.get(i));
        }
    }

    /**
     * Arguments for Cursor queries, which take text only; booleans become "1"/"0" as stored.
     */
    public static String[] toSelectionArgs(List<Object> args) {
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value instanceof Boolean) {
                selectionArgs[i] = (Boolean) value ? "1" : "0";
            } else {
                selectionArgs[i] = value == null ? null : value.toString();
            }
        }
        return selectionArgs;
    }
}

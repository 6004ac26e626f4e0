// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.DatabaseWrapper (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * An open database: Android's SQLiteDatabase.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String rawQuery) {
        return new DatabaseStatement(database.compileStatement(rawQuery));
    }

    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Android's SQLiteDatabase.update returns the number of rows it changed, and this wrapper
        // discards that count.
        database.update(table, values, whereClause, whereArgs);
    }
}

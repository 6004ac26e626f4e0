// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.AndroidDatabase (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * DatabaseWrapper over Android's SQLiteDatabase.
 */
public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static AndroidDatabase from(SQLiteDatabase database) {
        return new AndroidDatabase(database);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new AndroidDatabaseStatement(database.compileStatement(rawQuery));
    }

    @Override
    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }
}

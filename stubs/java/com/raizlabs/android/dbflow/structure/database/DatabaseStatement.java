// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.DatabaseStatement (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement with 1-based parameters: Android's SQLiteStatement.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String s) {
        statement.bindString(index, s);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long aLong) {
        statement.bindLong(index, aLong);
    }

    public void executeInsert() {
        statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.AndroidDatabaseStatement (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * DatabaseStatement over Android's SQLiteStatement.
 */
public class AndroidDatabaseStatement implements DatabaseStatement {

    private final SQLiteStatement statement;

    AndroidDatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindString(int index, String s) {
        statement.bindString(index, s);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long aLong) {
        statement.bindLong(index, aLong);
    }

    @Override
    public void bindDouble(int index, double aDouble) {
        statement.bindDouble(index, aDouble);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public void close() {
        statement.close();
    }
}

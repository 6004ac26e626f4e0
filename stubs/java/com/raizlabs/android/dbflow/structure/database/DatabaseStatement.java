// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.DatabaseStatement (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

/**
 * A compiled SQL statement with 1-based parameters.
 */
public interface DatabaseStatement {

    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    long executeInsert();

    long executeUpdateDelete();

    long simpleQueryForLong();

    void close();
}

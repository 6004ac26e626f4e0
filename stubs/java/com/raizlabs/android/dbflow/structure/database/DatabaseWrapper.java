// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.DatabaseWrapper (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

/**
 * An open database.
 */
public interface DatabaseWrapper {

    DatabaseStatement compileStatement(String rawQuery);

    Cursor rawQuery(String query, String[] selectionArgs);
}

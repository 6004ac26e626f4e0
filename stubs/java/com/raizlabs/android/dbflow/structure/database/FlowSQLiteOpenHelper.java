// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Opens the file named after the database definition ("AppDatabase.db" for AppDatabase) and creates every
 * table from its adapter's creation query, on creation and on each version upgrade.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {

    private final DatabaseDefinition databaseDefinition;
    private AndroidDatabase androidDatabase;

    public FlowSQLiteOpenHelper(Context context, DatabaseDefinition databaseDefinition) {
        super(context, databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
    }

    /**
     * The writable database, wrapped; reopened if it was closed.
     */
    public synchronized DatabaseWrapper getDatabase() {
        SQLiteDatabase database = getWritableDatabase();
        if (androidDatabase == null || androidDatabase.getDatabase() != database) {
            androidDatabase = AndroidDatabase.from(database);
        }
        return androidDatabase;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(databaseDefinition.isForeignKeysSupported());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeCreations(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The creation queries use IF NOT EXISTS, so only tables added since oldVersion appear.
        executeCreations(db);
    }

    private void executeCreations(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            for (ModelAdapter modelAdapter : databaseDefinition.getModelAdapters()) {
                db.execSQL(modelAdapter.getCreationQuery());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

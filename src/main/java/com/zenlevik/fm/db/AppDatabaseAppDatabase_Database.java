/*
 * Describes the single database AppDatabase to the DBFlow holder. The constructor registers its
 * one model adapter, and the getters give the database's name and schema version.
 */
package com.zenlevik.fm.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The database AppDatabase: file AppDatabase.db, version 1, holding current_track through
 * AudioContentModel_Adapter.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {
  public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new AudioContentModel_Adapter(holder, this), holder);
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    return "AppDatabase";
  }
}

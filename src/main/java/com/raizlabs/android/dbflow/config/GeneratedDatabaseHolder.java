package com.raizlabs.android.dbflow.config;

import com.zenlevik.fm.db.AppDatabaseAppDatabase_Database;

/**
 * Loaded by FlowManager.init(); registers every database of the app, here only AppDatabase.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDatabaseAppDatabase_Database(this);
  }
}

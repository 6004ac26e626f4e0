/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package com.zenlevik.fm.db;

public final class AppDatabase {

    private AppDatabase() {
    }
}

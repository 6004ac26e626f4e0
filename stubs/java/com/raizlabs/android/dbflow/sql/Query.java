// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.Query (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql;

/**
 * A piece of SQL, such as "SELECT *" or "DELETE".
 */
public interface Query {
    String getQuery();
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.QueryBuilder (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public class QueryBuilder {

    /**
     * "title" becomes "`title`"; an already quoted name is returned as is.
     */
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}

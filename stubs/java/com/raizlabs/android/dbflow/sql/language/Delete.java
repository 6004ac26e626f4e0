// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Delete (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

/**
 * "DELETE"; from() names the table, and execute() without a where() empties it.
 */
public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE", table);
    }
}

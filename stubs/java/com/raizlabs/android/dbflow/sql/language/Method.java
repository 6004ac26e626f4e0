// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Method (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function used as a selected result.
 */
public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /**
     * COUNT(*): the number of rows.
     */
    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getQuery() {
        return query;
    }
}

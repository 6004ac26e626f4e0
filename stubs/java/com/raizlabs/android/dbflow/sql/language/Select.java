// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Select (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * "SELECT *" or "SELECT" the given properties; from() names the table.
 */
public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append("*");
        }
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                query.append(",");
            }
            query.append(properties[i].getQuery());
        }
        return new From<>(query.toString(), table);
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.Method (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function over columns, used as a selected result, e.g. COUNT(*).
 */
public class Method implements IProperty {

    private final String methodName;
    private final IProperty[] arguments;

    public Method(String methodName, IProperty... arguments) {
        this.methodName = methodName;
        this.arguments = arguments;
    }

    /**
     * With no property this counts rows: COUNT(*).
     */
    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(methodName).append("(");
        if (arguments.length == 0) {
            query.append("*");
        }
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                query.append(",");
            }
            query.append(arguments[i].getQuery());
        }
        return query.append(")").toString();
    }
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.QueryBuilder (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql;

/**
 * Builds SQL text. Names are quoted with backticks; values never go into the text, they are
 * bound as parameters ("?").
 */
public class QueryBuilder {

    private static final char QUOTE = '`';

    private final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public QueryBuilder appendQuotedIfNeeded(String name) {
        query.append(quoteIfNeeded(name));
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /**
     * "title" becomes "`title`", "a.b" becomes "`a`.`b`"; an already quoted name is returned as is.
     */
    public static String quote(String name) {
        return QUOTE + name.replace(".", "`.`") + QUOTE;
    }

    public static boolean isQuoted(String name) {
        return name.length() >= 2 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }

    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return quote(name);
        }
        return name;
    }
}

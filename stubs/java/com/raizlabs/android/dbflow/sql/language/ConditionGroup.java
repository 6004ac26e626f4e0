// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.ConditionGroup (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND.
 */
public class ConditionGroup {

    private final List<Condition> conditions = new ArrayList<>();

    private ConditionGroup() {
    }

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /**
     * Appends the SQL with a "?" for each value, which go to args in that order.
     */
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }
}

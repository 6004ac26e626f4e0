// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.ConditionGroup (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND. A clause() group is put in parentheses when it has more than one
 * condition, so it can be nested in another group.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();
    private final boolean useParenthesis;

    private ConditionGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static ConditionGroup clause() {
        return new ConditionGroup(true);
    }

    public static ConditionGroup nonGroupingClause() {
        return new ConditionGroup(false);
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public ConditionGroup andAll(SQLCondition... sqlConditions) {
        for (SQLCondition condition : sqlConditions) {
            and(condition);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args) {
        boolean parenthesis = useParenthesis && conditions.size() > 1;
        if (parenthesis) {
            queryBuilder.append("(");
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(queryBuilder, args);
        }
        if (parenthesis) {
            queryBuilder.append(")");
        }
    }
}

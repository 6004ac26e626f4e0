// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.SQLCondition (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/**
 * A WHERE condition. It appends its SQL with "?" placeholders and adds the matching values to
 * args, in placeholder order.
 */
public interface SQLCondition {
    void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args);
}

// Stand-in for DBFlow's com.raizlabs.android.dbflow.sql.language.property.IProperty (only what the plug-in uses).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something that can be selected or compared: a column or a function over columns.
 */
public interface IProperty {

    /**
     * The SQL for this property, e.g. "`title`" or "COUNT(*)".
     */
    String getQuery();
}

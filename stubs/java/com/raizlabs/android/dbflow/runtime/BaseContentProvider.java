// Stand-in for DBFlow's com.raizlabs.android.dbflow.runtime.BaseContentProvider (only its PropertyConverter).
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * DBFlow's content-provider base. The plug-in exports no provider; the generated _Table classes
 * only use the converter type declared here.
 */
public abstract class BaseContentProvider {

    /**
     * Maps a column name (quoted or not) to the table's property.
     */
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}

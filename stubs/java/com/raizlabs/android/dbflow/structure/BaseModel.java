// Stand-in for DBFlow's com.raizlabs.android.dbflow.structure.BaseModel (only what the plug-in uses).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base of the stored models; save() goes through the generated adapter of the concrete class.
 */
public class BaseModel {

    /**
     * Updates the row with the same primary key when the adapter says it exists, otherwise
     * inserts a new row.
     */
    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.save(this);
    }
}

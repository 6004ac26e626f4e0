package com.zenlevik.fm.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box that a click does not flip. The click still reaches its OnClickListener, which reads
 * the unchanged state and asks for the change; only setChecked, called once the change succeeded,
 * moves the box.
 */
public class ClickOnlyCheckBox extends AppCompatCheckBox {

    public ClickOnlyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // performClick calls toggle before the click listener; the state is left as it is, and
        // only setChecked changes it.
    }
}

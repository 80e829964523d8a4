/*
 * Fills ClaimListActivity.list1 from the layout and clears it again in unbind.
 */
package com.galdador.ehealth.ui.health.info;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

/**
 * Binds ClaimListActivity's claim list. The row clicks are set by the activity itself.
 */
public class ClaimListActivity_ViewBinding<T extends ClaimListActivity> implements Unbinder {
    protected T target;

    public ClaimListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if R.id.list1 is missing or is not a ListView. The string
        // is the text used in that error.
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list1 = null;

        this.target = null;
    }
}

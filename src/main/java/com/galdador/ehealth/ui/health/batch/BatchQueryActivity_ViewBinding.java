/*
 * Connects BatchQueryActivity to its layout. The constructor looks up the five text views and
 * stores them in the activity's fields, then attaches a click listener to each of five clickable
 * views that forwards to the matching activity method. Each clickable view is also kept in a field
 * so unbind can remove its listener; unbind then clears the activity's view fields and its own
 * target. unbind is meant to run once, and a second call throws.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchQueryActivity_ViewBinding<T extends BatchQueryActivity> implements Unbinder {

    /**
     * Activity receiving the views; unbind sets it to null, which is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * One field per clickable view, holding the view only so unbind can detach its listener.
     */
    private View view2131624144;
    private View view2131624139;
    private View view2131624141;
    private View view2131624122;
    private View view2131624143;

    public BatchQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from source or the view is not a TextView.
        target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_batch_query_key, "field 'mTxtKey'", TextView.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_batch_query_name, "field 'mEditName'", TextView.class);
        target.mTxtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_batch_query_policy, "field 'mTxtPolicy'", TextView.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
        target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'txtEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_batch_query_add, "method 'addBatch'");
        view2131624144 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread runs its posted re-enable, so a rapid double tap calls addBatch once and starts
        // one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBatch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_batch_query_start_date, "method 'getStartDt'");
        view2131624139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getStartDt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_batch_query_end_date, "method 'getEndDt'");
        view2131624141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getEndDt(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_batch_add_search_name, "method 'searchGroupName'");
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchGroupName(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_batch_query_search, "method 'goNext'");
        view2131624143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goNext(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; failing here comes before any view field below
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTxtKey = null;
        target.mEditName = null;
        target.mTxtPolicy = null;
        target.txtStart = null;
        target.txtEnd = null;

        // Removing listeners stops later clicks from calling into the activity after unbinding.
        view2131624144.setOnClickListener(null);
        view2131624144 = null;
        view2131624139.setOnClickListener(null);
        view2131624139 = null;
        view2131624141.setOnClickListener(null);
        view2131624141 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
        view2131624143.setOnClickListener(null);
        view2131624143 = null;

        this.target = null;
    }
}

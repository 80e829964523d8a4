/*
 * Connects ClaimQueryActivity to its layout. Every annotated view is looked up in source and
 * stored in the activity, and the four views with click methods (the start, end and state rows and
 * the next button) get listeners forwarding to getStartDt, getEndDt, getState and goNext. The name
 * and policy rows are stored as fields only, since the activity attaches their listeners itself.
 * unbind reverses all of this once and throws if called again.
 */
package com.galdador.ehealth.ui.health.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ClaimQueryActivity_ViewBinding<T extends ClaimQueryActivity> implements Unbinder {

    protected T target;

    /**
     * The four clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131624166;
    private View view2131624167;
    private View view2131624168;
    private View view2131624106;


    public ClaimQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.layName = Utils.findRequiredViewAsType(source, R.id.layName, "field 'layName'", LinearLayout.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
        // A view that is both a field and a click target is looked up once with findRequiredView;
        // castView then checks its type for the field and fails if it is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.layStart, "field 'layStart' and method 'getStartDt'");
        target.layStart = Utils.castView(view, R.id.layStart, "field 'layStart'", LinearLayout.class);
        view2131624166 = view;
        // Debouncing means a rapid double tap invokes getStartDt once, so only one date dialog
        // opens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getStartDt(v);
            }
        });
        target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'txtEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layEnd, "field 'layEnd' and method 'getEndDt'");
        target.layEnd = Utils.castView(view, R.id.layEnd, "field 'layEnd'", LinearLayout.class);
        view2131624167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getEndDt(v);
            }
        });
        target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layState, "field 'layState' and method 'getState'");
        target.layState = Utils.castView(view, R.id.layState, "field 'layState'", LinearLayout.class);
        view2131624168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getState(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view2131624106 = view;
        // Same debouncing for goNext, so a quick double tap sends one getClaimInfo request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goNext(v);
            }
        });
        // No listener is set here; layPolicy gets one in initPolicy only after policies load.
        target.layPolicy = Utils.findRequiredViewAsType(source, R.id.layPolicy, "field 'layPolicy'", LinearLayout.class);
        target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txtPolicy, "field 'txtPolicy'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtName = null;
        target.layName = null;
        target.txtStart = null;
        target.layStart = null;
        target.txtEnd = null;
        target.layEnd = null;
        target.txtState = null;
        target.layState = null;
        target.btnNext = null;
        target.layPolicy = null;
        target.txtPolicy = null;

        // Detaching the listeners keeps these views from calling the activity after unbinding;
        // layName and layPolicy keep the listeners the activity set on them.
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
        view2131624167.setOnClickListener(null);
        view2131624167 = null;
        view2131624168.setOnClickListener(null);
        view2131624168 = null;
        view2131624106.setOnClickListener(null);
        view2131624106 = null;

        this.target = null;
    }
}

/*
 * Wires RegisterReivewDescActivity's views and clicks to a root view. The constructor looks up
 * each id, casts the view to the field's type and stores it on the target. It also attaches
 * debounced listeners that forward btnRegist clicks to goRegist and btnEdit clicks to goNext. The
 * binding keeps the two button views itself so that unbind can later remove their listeners after
 * nulling the target's fields. unbind may run only once.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class RegisterReivewDescActivity_ViewBinding<T extends RegisterReivewDescActivity> implements Unbinder {
    protected T target;

    private View btnRegistView;
    private View btnEditView;

    public RegisterReivewDescActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call throws an error naming the field if the id is not found under
        // source, so every id bound here must exist in the inflated layout.
        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
        target.txtAddition = Utils.findRequiredViewAsType(source, R.id.txtAddition, "field 'txtAddition'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnRegist, "field 'btnRegist' and method 'goRegist'");
        target.btnRegist = Utils.castView(view, R.id.btnRegist, "field 'btnRegist'", Button.class);
        btnRegistView = view;
        // The debouncing listener drops clicks that follow another too quickly, so a double tap
        // cannot start LicenseActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRegist(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'goNext'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goNext(v);
            }
        });
        target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
        target.txtFailed = Utils.findRequiredViewAsType(source, R.id.txtFailed, "field 'txtFailed'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one already cleared target and the held
        // button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtReason = null;
        target.txtAddition = null;
        target.btnRegist = null;
        target.btnEdit = null;
        target.txtState = null;
        target.txtFailed = null;

        btnRegistView.setOnClickListener(null);
        btnRegistView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;

        this.target = null;
    }
}

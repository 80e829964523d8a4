/*
 * Wires FindPwdSecondActivity's user id view, password field and Next button from a source view,
 * and routes debounced Next clicks to target.next. txtUserID is bound as a plain TextView, while
 * txtPwd is an EditTextWithDelete. All lookups happen in the constructor and fail there if a view
 * is missing; unbind clears everything and works only once.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class FindPwdSecondActivity_ViewBinding<T extends FindPwdSecondActivity> implements Unbinder {
    protected T target;

    private View btnNextView;

    public FindPwdSecondActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtUserID = Utils.findRequiredViewAsType(source, R.id.txtUserID, "field 'txtUserID'", TextView.class);
        target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        // Saved so unbind can remove the click listener even after target.btnNext is set to null.
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind; this.target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtUserID = null;
        target.txtPwd = null;
        target.btnNext = null;

        // Drops the listener whose closure holds target, so the button no longer keeps the
        // activity reachable.
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}

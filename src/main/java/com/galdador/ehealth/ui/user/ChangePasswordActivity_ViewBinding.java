/*
 * Connects ChangePasswordActivity to its layout. The constructor finds three password fields,
 * three eye buttons and the change button by id under source and assigns them to the activity. For
 * each of the four buttons it also keeps the view and sets a debouncing listener that calls the
 * matching activity method. unbind nulls every field, removes all four listeners and clears the
 * target. A second unbind throws.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * These four views are kept only so unbind can remove their listeners. Each is saved together
     * with its field in the constructor.
     */
    private View btnDispPwd1View;
    private View btnNewDispPwdView;
    private View btnNewDispPwd2View;
    private View btnChangeView;

    public ChangePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
        // view is reused for each of the four clickable lookups. Each result is copied into its
        // own field before view is reassigned, so no listener holder is lost.
        View view = Utils.findRequiredView(source, R.id.btnDispPwd1, "field 'btnDispPwd1' and method 'displayPassword1'");
        target.btnDispPwd1 = Utils.castView(view, R.id.btnDispPwd1, "field 'btnDispPwd1'", ImageButton.class);
        btnDispPwd1View = view;
        // The click goes to displayPassword1 with the clicked view, which that method casts to
        // ImageButton to change its icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayPassword1(v);
            }
        });
        target.txtNewPwd = Utils.findRequiredViewAsType(source, R.id.txtNewPwd, "field 'txtNewPwd'", EditTextWithDelete.class);
        // The new-password eye button is sent to displayPassword2, not to a method named after the
        // button.
        view = Utils.findRequiredView(source, R.id.btnNewDispPwd, "field 'btnNewDispPwd' and method 'displayPassword2'");
        target.btnNewDispPwd = Utils.castView(view, R.id.btnNewDispPwd, "field 'btnNewDispPwd'", ImageButton.class);
        btnNewDispPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayPassword2(v);
            }
        });
        target.txtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.txtNewPwd2, "field 'txtNewPwd2'", EditTextWithDelete.class);
        // The confirmation eye button is sent to displayPassword3.
        view = Utils.findRequiredView(source, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2' and method 'displayPassword3'");
        target.btnNewDispPwd2 = Utils.castView(view, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2'", ImageButton.class);
        btnNewDispPwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayPassword3(v);
            }
        });
        // The change button is sent to changePwd, which validates the fields and sends the
        // request.
        view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'changePwd'");
        target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
        btnChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePwd(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtPwd = null;
        target.btnDispPwd1 = null;
        target.txtNewPwd = null;
        target.btnNewDispPwd = null;
        target.txtNewPwd2 = null;
        target.btnNewDispPwd2 = null;
        target.btnChange = null;

        // Each listener is removed before its holder is nulled. Nulling first would leave no
        // reference to call setOnClickListener on.
        btnDispPwd1View.setOnClickListener(null);
        btnDispPwd1View = null;
        btnNewDispPwdView.setOnClickListener(null);
        btnNewDispPwdView = null;
        btnNewDispPwd2View.setOnClickListener(null);
        btnNewDispPwd2View = null;
        btnChangeView.setOnClickListener(null);
        btnChangeView = null;

        this.target = null;
    }
}

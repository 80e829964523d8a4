/*
 * Wires FindPasswordActivity's two text fields and its Next button from a source view, sending
 * Next clicks to target.next through a debouncing listener. The constructor does every lookup at
 * once, and a missing or wrongly typed view fails there with the quoted field name. unbind
 * reverses all of it and may be called only once.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
    protected T target;

    private View btnNextView;

    public FindPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtVIPID = Utils.findRequiredViewAsType(source, R.id.txtVIPID, "field 'txtVIPID'", EditTextWithDelete.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditTextWithDelete.class);
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        // Kept apart from target.btnNext so unbind can still clear the listener after that field
        // is nulled.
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
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtVIPID = null;
        target.txtName = null;
        target.btnNext = null;

        // The anonymous listener captures target, so clearing it stops the button from holding the
        // activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}

/*
 * Binds BankActivity's list, search button and name field to a root view, and forwards debounced
 * search-button clicks to Search. unbind clears these references and the listener, and may run
 * only once.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
    protected T target;

    private View btnSearchView;

    public BankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.bankList = Utils.findRequiredViewAsType(source, R.id.bankList, "field 'bankList'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'Search'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Search(v);
            }
        });
        // The layout id bankName fills the field etName, and the two names differ, so a rename on
        // either side must be mirrored here.
        target.etName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'etName'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bankList = null;
        target.btnSearch = null;
        target.etName = null;

        // The listener is removed through the view this binding kept, since the target's btnSearch
        // field has already been nulled above.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

        this.target = null;
    }
}

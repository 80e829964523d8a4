/*
 * Connects ReportAccountActivity to its layout. The constructor finds each required view by id,
 * casts it and stores it on the activity. It sends debounced clicks on reAccountInfo to
 * SelectAccountInfo and on btnNext to goNext. unbind nulls every field set here, removes both
 * listeners and may run only once per binding. Several ids differ from their field names: the ids
 * carry an "etxt" prefix, while the fields are named "txt" and typed as TextView.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportAccountActivity_ViewBinding<T extends ReportAccountActivity> implements Unbinder {
    protected T target;

    private View reAccountInfoView;
    private View btnNextView;

    public ReportAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.layBank = Utils.findRequiredViewAsType(source, R.id.layBank, "field 'layBank'", LinearLayout.class);
        // Field names drop the "e" of the "etxt" ids, and etxtPHONE_NUM maps to txtPHONE, so a
        // change to a layout id must be mirrored here.
        target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", TextView.class);
        target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", TextView.class);
        target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", TextView.class);
        target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", TextView.class);
        target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", TextView.class);
        target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", TextView.class);
        target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", TextView.class);
        // The view is fetched once and stored both in the field reAccountInfo and in
        // reAccountInfoView, so unbind can still clear its listener after the field is nulled.
        View view = Utils.findRequiredView(source, R.id.reAccountInfo, "field 'reAccountInfo' and method 'SelectAccountInfo'");
        target.reAccountInfo = Utils.castView(view, R.id.reAccountInfo, "field 'reAccountInfo'", RelativeLayout.class);
        reAccountInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SelectAccountInfo(v);
            }
        });
        target.layInfo = Utils.findRequiredViewAsType(source, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
        target.layAdd = Utils.findRequiredViewAsType(source, R.id.layAdd, "field 'layAdd'", LinearLayout.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        // btnNext has no field on the activity and only its click is bound, so btnNextView is the
        // only reference used later to remove the listener.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
        btnNextView = view;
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
        // A second call throws here, because the first one already set the held views to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layBank = null;
        target.txtBANK_NAME = null;
        target.txtACCOUNT_NO = null;
        target.txtACCOUNT_NAME = null;
        target.txtPHONE = null;
        target.txtADDRESS = null;
        target.txtZIP_CODE = null;
        target.txtBANK_SITE = null;
        target.txtEmail = null;
        target.reAccountInfo = null;
        target.layInfo = null;
        target.layAdd = null;
        target.comment = null;

        // Listeners are removed after the fields are cleared, using the views that this binding
        // kept itself.
        reAccountInfoView.setOnClickListener(null);
        reAccountInfoView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}

/*
 * Wires ReportAccountAddActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches click listeners that call getBank for
 * the search button and goNext for the next button. unbind undoes all of this. It can run only
 * once, because it clears target and a second call throws.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ReportAccountAddActivity_ViewBinding<T extends ReportAccountAddActivity> implements Unbinder {
  protected T target;

  /**
   * Button held only so unbind can remove its listener; the two view fields keep their names as
   * they stand.
   */
  private View view2131624076;

  private View view2131624106;

  public ReportAccountAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once when an id is missing from the layout. Both layouts the
    // activity may choose must therefore hold all these ids.
    target.layBank = Utils.findRequiredViewAsType(source, R.id.BANK_NAME, "field 'layBank'", LinearLayout.class);
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", EditTextWithDelete.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", EditTextWithDelete.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", EditTextWithDelete.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", EditTextWithDelete.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", EditTextWithDelete.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", EditTextWithDelete.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", EditTextWithDelete.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'getBank'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    view2131624076 = view;
    // A debouncing listener drops a second tap that arrives before the first is handled, so goNext
    // and getBank do not fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBank(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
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
    target.btnSearch = null;

    // The listeners hold the target, so they are removed before the references are dropped.
    view2131624076.setOnClickListener(null);
    view2131624076 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;

    this.target = null;
  }
}

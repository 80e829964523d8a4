/*
 * Connects a ReportActivity to the views of its layout. The constructor finds each required view
 * in the source view, casts it and stores it in the activity's fields. It also wires click
 * listeners on five views to activity methods and keeps each of those views in a private field so
 * unbind can detach its listener later. unbind nulls the activity's fields and listeners and then
 * drops the target, so a second call throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

/**
 * T is bounded by ReportActivity so the binding can assign that class's view fields and call its
 * click handlers on it or on any subclass.
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the four below keep each view that got a click listener, so unbind can still
   * reach it after the activity's own fields are nulled.
   */
  private View view2131624262;

  private View view2131624281;

  private View view2131624285;

  private View view2131624076;

  private View view2131624106;

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the
   * description string names the field. A layout change that drops one of these ids therefore
   * fails at bind time rather than at first use.
   */
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field names do not always match the ids: txtREPT_TYPE is bound from txtCASE_TYPE, and
    // txtSTART_DT and txtEND_DT from the visit date ids.
    target.txtREPT_TYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtREPT_TYPE'", TextView.class);
    target.txtMEME_NAME = Utils.findRequiredViewAsType(source, R.id.etxtMEME_NAME, "field 'txtMEME_NAME'", EditTextWithDelete.class);
    target.txtAPPL_AMT = Utils.findRequiredViewAsType(source, R.id.etxtAPPL_AMT, "field 'txtAPPL_AMT'", EditTextWithDelete.class);
    target.txtSTART_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtSTART_DT'", TextView.class);
    target.txtEND_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_TO_DT, "field 'txtEND_DT'", TextView.class);
    target.txtDEDE_NAME = Utils.findRequiredViewAsType(source, R.id.etxtDEDE_NAME, "field 'txtDEDE_NAME'", EditTextWithDelete.class);
    target.txtIMG_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'txtIMG_COUNT'", EditTextWithDelete.class);
    target.txtCLIV_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'txtCLIV_COUNT'", EditTextWithDelete.class);
    target.txtHPHP_NAME = Utils.findRequiredViewAsType(source, R.id.etxtHPHP_NAME, "field 'txtHPHP_NAME'", EditTextWithDelete.class);
    // A view that needs both a field and a click handler is found once untyped, cast for the
    // field, then saved and given a listener; the description names both uses so a lookup error
    // reports either.
    view = Utils.findRequiredView(source, R.id.CASE_TYPE, "field 'layType' and method 'getCaseType'");
    target.layType = Utils.castView(view, R.id.CASE_TYPE, "field 'layType'", LinearLayout.class);
    view2131624262 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on the row calls getCaseType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaseType(p0);
      }
    });
    target.layName = Utils.findRequiredViewAsType(source, R.id.MEME_NAME, "field 'layName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.VISIT_FRM_DT, "field 'layStart' and method 'getStartDt'");
    target.layStart = Utils.castView(view, R.id.VISIT_FRM_DT, "field 'layStart'", LinearLayout.class);
    view2131624281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.VISIT_TO_DT, "field 'layEnd' and method 'getEndDt'");
    target.layEnd = Utils.castView(view, R.id.VISIT_TO_DT, "field 'layEnd'", LinearLayout.class);
    view2131624285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'queryMember'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    view2131624076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryMember(p0);
      }
    });
    target.llt_info_c40 = Utils.findRequiredViewAsType(source, R.id.llt_info_c40, "field 'llt_info_c40'", LinearLayout.class);
    target.llt_phoneNum_c40 = Utils.findRequiredViewAsType(source, R.id.llt_phoneNum_c40, "field 'llt_phoneNum_c40'", LinearLayout.class);
    target.txtPhone_Num = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM_c40, "field 'txtPhone_Num'", EditTextWithDelete.class);
    target.layoutMEME_CERT_NO = Utils.findRequiredViewAsType(source, R.id.MEME_CERT_NO, "field 'layoutMEME_CERT_NO'", LinearLayout.class);
    target.txtMEME_CERT_NO = Utils.findRequiredViewAsType(source, R.id.etxtMEME_CERT_NO, "field 'txtMEME_CERT_NO'", EditTextWithDelete.class);
    // btnNext only has a handler and no activity field, so it is found but never cast.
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
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtREPT_TYPE = null;
    target.txtMEME_NAME = null;
    target.txtAPPL_AMT = null;
    target.txtSTART_DT = null;
    target.txtEND_DT = null;
    target.txtDEDE_NAME = null;
    target.txtIMG_COUNT = null;
    target.txtCLIV_COUNT = null;
    target.txtHPHP_NAME = null;
    target.layType = null;
    target.layName = null;
    target.layStart = null;
    target.layEnd = null;
    target.btnSearch = null;
    target.llt_info_c40 = null;
    target.llt_phoneNum_c40 = null;
    target.txtPhone_Num = null;
    target.layoutMEME_CERT_NO = null;
    target.txtMEME_CERT_NO = null;

    // Listeners are removed through the saved views, not the target's fields nulled above; btnNext
    // can only be reached this way.
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624281.setOnClickListener(null);
    view2131624281 = null;
    view2131624285.setOnClickListener(null);
    view2131624285 = null;
    view2131624076.setOnClickListener(null);
    view2131624076 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}

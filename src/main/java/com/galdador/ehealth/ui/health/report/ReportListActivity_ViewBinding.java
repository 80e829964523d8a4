/*
 * Binds the eight view fields of ReportListActivity and routes btnReg clicks to regReport through
 * a debouncing listener. The button view is also held here, because unbind nulls the activity
 * field before it removes the listener. unbind works once: it nulls the fields, clears the
 * listener and drops the target, so any later call throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.btnReg; it is held separately so the listener can still be removed after
   * that field is cleared.
   */
  private View view2131624134;

  public ReportListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or has another view
    // type, so layout mismatches show up at bind time.
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", RelativeLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    // One untyped lookup serves both the field and the click handler, and the description names
    // both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'regReport'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    view2131624134 = view;
    // Debouncing keeps a fast double tap from calling regReport twice, which would start two
    // account or config checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regReport(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radioGroup1 = null;
    target.layTop = null;
    target.list1 = null;
    target.btnReg = null;
    target.layBottom = null;

    // The listener is removed through the saved view, because target.btnReg was nulled above.
    view2131624134.setOnClickListener(null);
    view2131624134 = null;

    this.target = null;
  }
}

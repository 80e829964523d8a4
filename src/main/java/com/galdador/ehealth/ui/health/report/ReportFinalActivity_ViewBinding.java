/*
 * Binds tvID in ReportFinalActivity and routes btnClose clicks to finalClose through a debouncing
 * listener. The close button has no activity field and is kept here only so unbind can detach its
 * listener. unbind clears the field, the listener and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportFinalActivity_ViewBinding<T extends ReportFinalActivity> implements Unbinder {
  protected T target;

  private View view2131624132;

  public ReportFinalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // The view is saved instead of cast because the activity only needs the click, not a
    // reference.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'finalClose'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvID = null;

    view2131624132.setOnClickListener(null);
    view2131624132 = null;

    this.target = null;
  }
}

/*
 * Connects ReviewDescActivity to its layout. The constructor finds the reason text and the edit
 * button in the source view, stores them in the activity's fields and routes button clicks to
 * goEdit. unbind undoes each of these steps.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReviewDescActivity_ViewBinding<T extends ReviewDescActivity> implements Unbinder {
  protected T target;

  private View btnEditView;

  public ReviewDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'goEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // The debouncing listener drops a click that follows right after another, so one tap opens the
    // edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtReason = null;
    target.btnEdit = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;

    this.target = null;
  }
}

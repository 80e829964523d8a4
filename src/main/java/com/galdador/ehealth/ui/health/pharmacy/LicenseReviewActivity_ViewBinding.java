/*
 * Binds LicenseReviewActivity's photo view and confirm button by id and routes debounced clicks on
 * that button to confirmAuth. The button view is held in confirmView so that unbind can detach its
 * listener; unbind then nulls the target's fields and its own reference.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.PhotoView.PhotoView;

public class LicenseReviewActivity_ViewBinding<T extends LicenseReviewActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  public LicenseReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lincese = Utils.findRequiredViewAsType(source, R.id.lincese, "field 'lincese'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmAuth'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmAuth(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end marks the binding as cleared, so a second unbind fails
    // here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lincese = null;
    target.btnConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}

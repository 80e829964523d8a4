/*
 * Routes clicks on the scan button to goScan through a debouncing listener. It keeps the button so
 * unbind can detach that listener, and a second unbind throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ScanInvoiceActivity_ViewBinding<T extends ScanInvoiceActivity> implements Unbinder {
  protected T target;

  private View btnScanView;

  public ScanInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a missing button fails at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'goScan'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnScanView.setOnClickListener(null);
    btnScanView = null;

    this.target = null;
  }
}

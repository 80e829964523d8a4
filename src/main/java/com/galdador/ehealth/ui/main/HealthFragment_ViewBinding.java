/*
 * The constructor finds the grid under source and assigns it to the fragment's field; unbind later
 * nulls that field and then the held target.
 */
package com.galdador.ehealth.ui.main;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

/**
 * Binds HealthFragment's module grid. The id must exist in the layout, or findRequiredViewAsType
 * throws.
 */
public class HealthFragment_ViewBinding<T extends HealthFragment> implements Unbinder {
  protected T target;

  public HealthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView1 = null;

    this.target = null;
  }
}

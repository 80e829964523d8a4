/*
 * Fills ReportProgressActivity's empty and list1 fields from the layout and sets them to null in
 * unbind.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

/**
 * Binds ReportProgressActivity's empty image and log list; both are required.
 */
public class ReportProgressActivity_ViewBinding<T extends ReportProgressActivity> implements Unbinder {
  protected T target;

  public ReportProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind cannot run twice. The second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty = null;
    target.list1 = null;

    this.target = null;
  }
}

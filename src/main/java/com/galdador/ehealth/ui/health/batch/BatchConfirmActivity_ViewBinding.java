/*
 * Binds BatchConfirmActivity's tvID field and sends clicks on the close button to finalClose. The
 * button is kept so unbind can remove its listener; unbind clears the field and the listener, and
 * throws if called again.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchConfirmActivity_ViewBinding<T extends BatchConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Close button view, kept only for unbind.
   */
  private View view2131624132;

  public BatchConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'finalClose'");
    view2131624132 = view;
    // Debounced so a quick double tap calls finalClose once.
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

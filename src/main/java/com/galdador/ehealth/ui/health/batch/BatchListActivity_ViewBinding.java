/*
 * Binds BatchListActivity's list view and sends clicks on the register button to addBatch. The
 * button is kept so unbind can detach its listener, and unbind throws if the bindings were already
 * cleared.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchListActivity_ViewBinding<T extends BatchListActivity> implements Unbinder {
  protected T target;

  /**
   * Register button view, kept only so unbind can remove its listener.
   */
  private View view2131624134;

  public BatchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListBatch = Utils.findRequiredViewAsType(source, R.id.lv_batch_list, "field 'mListBatch'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'addBatch'");
    view2131624134 = view;
    // Debounced so a quick double tap opens BatchAddActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBatch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListBatch = null;

    view2131624134.setOnClickListener(null);
    view2131624134 = null;

    this.target = null;
  }
}

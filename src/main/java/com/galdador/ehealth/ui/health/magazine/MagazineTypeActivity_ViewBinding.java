/*
 * Connects MagazineTypeActivity to its layout. The constructor looks up the list and keyword views
 * by id, stores them in the activity's fields, and wires the search button to call search through
 * a debouncing click listener. unbind reverses this and may run only once.
 */
package com.galdador.ehealth.ui.health.magazine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class MagazineTypeActivity_ViewBinding<T extends MagazineTypeActivity> implements Unbinder {
  protected T target;

  private View searchView;

  public MagazineTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list1, "field 'listView'", ListView.class);
    target.txtKeyword = Utils.findRequiredViewAsType(source, R.id.txtKeyword, "field 'txtKeyword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.txtKeyword = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}

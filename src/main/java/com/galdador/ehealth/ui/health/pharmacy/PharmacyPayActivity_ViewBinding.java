/*
 * Connects PharmacyPayActivity to its layout. The constructor looks up the two text views and the
 * refresh layout. For each of the three clickable rows it stores the row both in the activity's
 * field and in a private field here, and attaches a debounced listener that calls goTrans, goMap
 * or goPharmacies. unbind nulls the activity's six view fields, removes the three listeners
 * through the private copies, then clears the target so that a second call throws.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class PharmacyPayActivity_ViewBinding<T extends PharmacyPayActivity> implements Unbinder {
  protected T target;

  /**
   * The three private view fields exist only so that unbind can still remove the listeners after
   * the activity's fields are nulled.
   */
  private View queryTransView;

  private View nearbyPharmacyView;

  private View allPharmacyView;

  public PharmacyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtFund = Utils.findRequiredViewAsType(source, R.id.txtFund, "field 'txtFund'", TextView.class);
    target.txtYueComment = Utils.findRequiredViewAsType(source, R.id.txtYueComment, "field 'txtYueComment'", TextView.class);
    // A single lookup per row feeds both the field and the click handler, and castView checks that
    // the row is a RelativeLayout. The local view variable is reused for each row, so each private
    // field must be copied before the next lookup.
    view = Utils.findRequiredView(source, R.id.queryTrans, "field 'queryTrans' and method 'goTrans'");
    target.queryTrans = Utils.castView(view, R.id.queryTrans, "field 'queryTrans'", RelativeLayout.class);
    queryTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTrans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearbyPharmacy, "field 'nearbyPharmacy' and method 'goMap'");
    target.nearbyPharmacy = Utils.castView(view, R.id.nearbyPharmacy, "field 'nearbyPharmacy'", RelativeLayout.class);
    nearbyPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allPharmacy, "field 'allPharmacy' and method 'goPharmacies'");
    target.allPharmacy = Utils.castView(view, R.id.allPharmacy, "field 'allPharmacy'", RelativeLayout.class);
    allPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPharmacies(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFund = null;
    target.txtYueComment = null;
    target.queryTrans = null;
    target.nearbyPharmacy = null;
    target.allPharmacy = null;
    target.swipeRefreshLayout = null;

    queryTransView.setOnClickListener(null);
    queryTransView = null;
    nearbyPharmacyView.setOnClickListener(null);
    nearbyPharmacyView = null;
    allPharmacyView.setOnClickListener(null);
    allPharmacyView = null;

    this.target = null;
  }
}

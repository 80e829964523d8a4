/*
 * Connects AutherizationActivity's fields to the views of its layout and wires its two buttons to
 * goSignature and checkAutherization. The constructor looks up each view by id in the given source
 * view. unbind clears those fields and removes the click listeners, and a second unbind call
 * throws IllegalStateException.
 */
package com.galdador.ehealth.autherization.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class AutherizationActivity_ViewBinding<T extends AutherizationActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept here so unbind can remove their click listeners.
   */
  private View view2131624110;

  private View view2131624111;

  public AutherizationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layBottomProgress_sign = Utils.findRequiredViewAsType(source, R.id.layBottomProgress_sign, "field 'layBottomProgress_sign'", LinearLayout.class);
    target.percent_sign = Utils.findRequiredViewAsType(source, R.id.percent_sign, "field 'percent_sign'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    // Each required lookup throws when the id is missing from the source view, naming the field
    // and method in its message.
    view = Utils.findRequiredView(source, R.id.btn_signature, "field 'btn_signature' and method 'goSignature'");
    target.btn_signature = Utils.castView(view, R.id.btn_signature, "field 'btn_signature'", Button.class);
    view2131624110 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignature(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auCheck, "field 'btn_auCheck' and method 'checkAutherization'");
    target.btn_auCheck = Utils.castView(view, R.id.btn_auCheck, "field 'btn_auCheck'", Button.class);
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAutherization(p0);
      }
    });
    target.img_autherize = Utils.findRequiredViewAsType(source, R.id.img_autherize, "field 'img_autherize'", ImageView.class);
    target.img_autherTxt = Utils.findRequiredViewAsType(source, R.id.img_autherTxt, "field 'img_autherTxt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBottomProgress_sign = null;
    target.percent_sign = null;
    target.scrollView = null;
    target.img_signature = null;
    target.btn_signature = null;
    target.btn_auCheck = null;
    target.img_autherize = null;
    target.img_autherTxt = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the activity.
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;

    this.target = null;
  }
}

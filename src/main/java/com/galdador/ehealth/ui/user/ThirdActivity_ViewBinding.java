/*
 * Binds ThirdActivity's four input fields and its confirm button to views under a source view. A
 * click on the button goes through a debouncing listener to confirmReg. unbind nulls the fields,
 * removes that listener and drops the target, so a second call throws.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ThirdActivity_ViewBinding<T extends ThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's button field has been nulled.
   */
  private View view2131624207;

  public ThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditTextWithDelete.class);
    target.txtEMail = Utils.findRequiredViewAsType(source, R.id.txtEMail, "field 'txtEMail'", EditTextWithDelete.class);
    target.txtAddr = Utils.findRequiredViewAsType(source, R.id.txtAddr, "field 'txtAddr'", EditTextWithDelete.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", EditTextWithDelete.class);
    // The description names both the field and the click method, so a missing id reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirmReg'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmReg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPhone = null;
    target.txtEMail = null;
    target.txtAddr = null;
    target.txtZip = null;
    target.btnConfirm = null;

    // The listener is removed through the kept view because target.btnConfirm is null by this
    // point.
    view2131624207.setOnClickListener(null);
    view2131624207 = null;

    this.target = null;
  }
}

/*
 * Wires eight clickable rows and buttons in MoreFragment's layout to its handler methods, one
 * debouncing listener each, and keeps a reference to every view it touched. The fragment declares
 * no bound fields, so only listeners are set. unbind detaches each listener, drops each view
 * reference and clears target; a second call throws IllegalStateException.
 */
package com.galdador.ehealth.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * Fragment that receives the clicks; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields exists so unbind can remove the listener set on that view.
   */
  private View reChangePwdView;

  private View btnLogoutView;

  private View reAboutView;

  private View reUsView;

  private View reChatView;

  private View reHelpView;

  private View reReportAccountView;

  private View reUpdateView;

  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids makes the binding throw here
    // instead of leaving a row without a handler. The local view variable is reused for each row
    // in turn.
    view = Utils.findRequiredView(source, R.id.reChangePwd, "method 'changePwd'");
    reChangePwdView = view;
    // Debouncing drops a click that arrives right after another, so a double tap does not start
    // two screens or send two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'logout'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAbout, "method 'showAbout'");
    reAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reUs, "method 'showRelationWays'");
    reUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRelationWays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reChat, "method 'showChat'");
    reChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reHelp, "method 'showHelp'");
    reHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reReportAccount, "method 'showReportAccount'");
    reReportAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReportAccount(p0);
      }
    });
    // Last of the eight bindings; each row has its own listener, so their order has no effect on
    // behavior.
    view = Utils.findRequiredView(source, R.id.reUpdate, "method 'update'");
    reUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the rows no longer hold handlers
    // that point at the fragment.
    reChangePwdView.setOnClickListener(null);
    reChangePwdView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    reAboutView.setOnClickListener(null);
    reAboutView = null;
    reUsView.setOnClickListener(null);
    reUsView = null;
    reChatView.setOnClickListener(null);
    reChatView = null;
    reHelpView.setOnClickListener(null);
    reHelpView = null;
    reReportAccountView.setOnClickListener(null);
    reReportAccountView = null;
    reUpdateView.setOnClickListener(null);
    reUpdateView = null;

    this.target = null;
  }
}

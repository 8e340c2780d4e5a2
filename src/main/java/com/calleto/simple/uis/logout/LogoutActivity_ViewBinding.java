/*
 * Connects the logout button in LogoutActivity's layout to onLogoutClick, on top of the base
 * activity bindings, and removes that link in unbind.
 */
package com.calleto.simple.uis.logout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class LogoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogoutActivity target;

  private View logoutButton;

  public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming onLogoutClick, if the layout has no btn_logout view.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;

    // The base bindings are released last, after this class's own listener is removed.
    super.unbind();
  }
}

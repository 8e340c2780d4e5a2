/*
 * Binds LoginActivity to its layout with ButterKnife. It fills the two text fields, the login
 * button and the terms layout, and attaches debouncing click listeners that call onLogin,
 * onSignUpClick and onForgotPasswordClick. Each required view must exist in the layout, or the
 * lookup fails with a message naming the field or method. unbind nulls the activity's fields,
 * removes the three listeners and then lets the base binding clean up; calling it twice throws.
 */
package com.calleto.simple.uis.authen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * The three button views are kept only so unbind can detach their listeners.
   */
  private View loginButtonView;

  private View signUpButtonView;

  private View forgotButtonView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'passwordEditText'", EditText.class);
    // The login button is both a field, used for keyboard hiding, and a click target, so one
    // lookup serves both and castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.login_btn, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // termLayout is bound as a plain View because the activity only toggles its visibility.
    target.termLayout = Utils.findRequiredView(source, R.id.term_layout, "field 'termLayout'");
    view = Utils.findRequiredView(source, R.id.signup_btn, "method 'onSignUpClick'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_btn, "method 'onForgotPasswordClick'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.btnLogin = null;
    target.termLayout = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;

    super.unbind();
  }
}

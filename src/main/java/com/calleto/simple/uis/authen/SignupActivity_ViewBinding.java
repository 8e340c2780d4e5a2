/*
 * Binds SignupActivity to its layout with ButterKnife. It assigns the e-mail field, the sign-up
 * button and the terms layout, and hooks debouncing click listeners that call onSignUp,
 * onLoginClick and onTermClick. unbind nulls the three activity fields, detaches all three
 * listeners and then lets the base binding clean up. A second unbind throws because target is
 * already null.
 */
package com.calleto.simple.uis.authen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class SignupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignupActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View signUpButtonView;

  private View termButtonView;

  private View signInView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'emailEditText'", EditText.class);
    // The sign-up button is looked up once and used both as a field and as a click target, so a
    // missing signup_btn view reports both uses.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'btnSignUp' and method 'onSignUp'");
    target.btnSignUp = Utils.castView(view, R.id.signup_btn, "field 'btnSignUp'", Button.class);
    signUpButtonView = view;
    // ButterKnife's debouncing listener drops quick repeat taps, so a double tap does not call
    // onSignUp twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
    // termLayout is bound as a plain View because the activity only toggles its visibility.
    target.termLayout = Utils.findRequiredView(source, R.id.term_layout, "field 'termLayout'");
    view = Utils.findRequiredView(source, R.id.signin_tv, "method 'onLoginClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_btn, "method 'onTermClick'");
    termButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.btnSignUp = null;
    target.termLayout = null;

    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    termButtonView.setOnClickListener(null);
    termButtonView = null;

    super.unbind();
  }
}

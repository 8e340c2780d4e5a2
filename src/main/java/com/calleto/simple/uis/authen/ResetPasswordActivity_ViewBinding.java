/*
 * Binds ResetPasswordActivity to its layout with ButterKnife. The access-code, password and retype
 * fields are assigned directly onto the activity's package-visible fields. The update button gets
 * a debouncing listener that calls onUpdatePasswordClick. unbind clears those fields and the
 * listener, then defers to the base binding; it throws if the binding was already cleared.
 */
package com.calleto.simple.uis.authen;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View updatePasswordButtonView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtAccessCode = Utils.findRequiredViewAsType(source, R.id.edt_access_code, "field 'edtAccessCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // The retype field must be bound so the ConfirmPassword rule has a value to compare against
    // edtPassword.
    target.edtRetypePassword = Utils.findRequiredViewAsType(source, R.id.edt_retype_password, "field 'edtRetypePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_password_btn, "method 'onUpdatePasswordClick'");
    updatePasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccessCode = null;
    target.edtPassword = null;
    target.edtRetypePassword = null;

    updatePasswordButtonView.setOnClickListener(null);
    updatePasswordButtonView = null;

    super.unbind();
  }
}

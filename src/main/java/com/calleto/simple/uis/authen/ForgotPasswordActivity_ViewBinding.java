/*
 * Connects ForgotPasswordActivity to its layout with ButterKnife. The constructor looks up the
 * email field and the reset button, and wires the button to onResetClick through a debouncing
 * listener. unbind clears those references and the listener; it may run only once per binding, and
 * a second call throws.
 */
package com.calleto.simple.uis.authen;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View resetButtonView;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails with a message naming edtEmail if the layout lacks this view or it is not
    // an EditText.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onResetClick'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;

    super.unbind();
  }
}

/*
 * Butter Knife view binding for ProfileUpdateActivity. After the base binding runs, the
 * constructor looks up each required view by id and assigns it to the activity's fields. It also
 * wires the sign-up and back clicks and the parent layout's touch events to activity methods. It
 * keeps the three listener views in fields so unbind can detach their listeners and drop every
 * reference to the activity.
 */
package com.calleto.simple.uis.updateinfo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ProfileUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileUpdateActivity target;

  private View viewSignUp;

  private View viewBack;

  private View viewParent;

  public ProfileUpdateActivity_ViewBinding(final ProfileUpdateActivity target, View source) {
    // The base class binds its own views first, before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_firstname, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_lastname, "field 'lastNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'passwordEditText'", EditText.class);
    // The sign-up view is both a field and a click target, so it is looked up once, cast to
    // Button, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'btnSignUp' and method 'onSignUp'");
    target.btnSignUp = Utils.castView(view, R.id.signup_btn, "field 'btnSignUp'", Button.class);
    viewSignUp = view;
    // DebouncingOnClickListener drops a repeat click delivered before the previous one has been
    // handled, so a double tap does not call onSignUp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_parent, "method 'onTouch'");
    viewParent = view;
    // Passes through onTouch's return value, which is false, so the touch is not consumed here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileUpdateActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.passwordEditText = null;
    target.btnSignUp = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewParent.setOnTouchListener(null);
    viewParent = null;

    // The base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}

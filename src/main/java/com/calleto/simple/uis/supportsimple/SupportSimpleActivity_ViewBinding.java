/*
 * View binding for the support screen that extends the base activity binding. The constructor runs
 * the base binding first, then for each of three buttons finds the view by id, casts it to
 * ConstraintLayout into the activity field and attaches a debouncing listener that calls the
 * matching click method. The view references are kept so unbind can detach those listeners; unbind
 * clears this class's fields before delegating to the base unbind.
 */
package com.calleto.simple.uis.supportsimple;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class SupportSimpleActivity_ViewBinding extends BaseActivity_ViewBinding {

  private com.calleto.simple.uis.supportsimple.SupportSimpleActivity target;

  private android.view.View viewRateUsNow;

  private android.view.View viewShareWithFriend;

  private android.view.View viewShareYourFeedback;

  public SupportSimpleActivity_ViewBinding(
      final com.calleto.simple.uis.supportsimple.SupportSimpleActivity target,
      android.view.View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so a missing id produces an error
    // naming both.
    target.btnRateUs = Utils.castView(
        view = Utils.findRequiredView(source, R.id.btn_rate_us_now, "field 'btnRateUs' and method 'onRateUsNowClick'"),
        R.id.btn_rate_us_now, "field 'btnRateUs'", ConstraintLayout.class);
    viewRateUsNow = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateUsNowClick();
      }
    });
    target.btnShareWithFriend = Utils.castView(
        view = Utils.findRequiredView(source, R.id.btn_share_with_friend, "field 'btnShareWithFriend' and method 'onShareWithFriendClick'"),
        R.id.btn_share_with_friend, "field 'btnShareWithFriend'", ConstraintLayout.class);
    viewShareWithFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareWithFriendClick();
      }
    });
    target.btnShareYourFeedBack = Utils.castView(
        view = Utils.findRequiredView(source, R.id.btn_share_your_feedback, "field 'btnShareYourFeedBack' and method 'onShareYourFeedbackClick'"),
        R.id.btn_share_your_feedback, "field 'btnShareYourFeedBack'", ConstraintLayout.class);
    viewShareYourFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareYourFeedbackClick();
      }
    });
  }

  @Override
  public void unbind() {
    com.calleto.simple.uis.supportsimple.SupportSimpleActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRateUs = null;
    target.btnShareWithFriend = null;
    target.btnShareYourFeedBack = null;

    viewRateUsNow.setOnClickListener(null);
    viewRateUsNow = null;
    viewShareWithFriend.setOnClickListener(null);
    viewShareWithFriend = null;
    viewShareYourFeedback.setOnClickListener(null);
    viewShareYourFeedback = null;

    // Base bindings are released last, the reverse of the constructor, where they were bound
    // first.
    super.unbind();
  }
}

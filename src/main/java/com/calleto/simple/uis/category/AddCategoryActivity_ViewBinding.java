/*
 * Connects AddCategoryActivity to its layout. The constructor looks up the name field and two
 * clickable views in source, stores the field on the activity and sends clicks to onBackClick and
 * onConfirmClick. unbind undoes all of this and can run only once.
 */
package com.calleto.simple.uis.category;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class AddCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddCategoryActivity target;

  /**
   * The clicked views are kept so that unbind can remove the listeners attached to them.
   */
  private View layoutBackView;

  private View confirmBtnView;

  public AddCategoryActivity_ViewBinding(final AddCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if source has no view with the given id, so the layout must
    // contain edt_category, layout_back and confirm_btn.
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.edt_category, "field 'categoryTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
    confirmBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the last one, so a
    // double tap on confirm does not send two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind call fails the null check above
    // instead of clearing the views twice.
    this.target = null;

    target.categoryTv = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}

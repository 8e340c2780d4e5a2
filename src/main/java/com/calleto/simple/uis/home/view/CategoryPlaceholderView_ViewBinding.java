/*
 * ButterKnife binding that finds the personal section, the business section and the category image
 * in the inflated layout and assigns them to CategoryPlaceholderView, failing if any is missing.
 * unbind clears those fields and its own target, and throws if called a second time.
 */
package com.calleto.simple.uis.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class CategoryPlaceholderView_ViewBinding implements Unbinder {
  private CategoryPlaceholderView target;

  public CategoryPlaceholderView_ViewBinding(CategoryPlaceholderView target, View source) {
    this.target = target;

    target.personalView = Utils.findRequiredView(source, R.id.personal_cate_layout, "field 'personalView'");
    target.businessView = Utils.findRequiredView(source, R.id.business_cate_layout, "field 'businessView'");
    target.categoryTypeImage = Utils.findRequiredViewAsType(source, R.id.category_type_img, "field 'categoryTypeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryPlaceholderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalView = null;
    target.businessView = null;
    target.categoryTypeImage = null;
  }
}

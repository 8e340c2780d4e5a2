/*
 * Fills the three view fields of a CategoryListAdapter row holder from its item view and clears
 * them on unbind. A missing id or a wrong view type throws during construction.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class CategoryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ItemViewHolder holder;

  public CategoryListAdapter$ItemViewHolder_ViewBinding(CategoryListAdapter.ItemViewHolder holder,
      View view) {
    // No click listener is attached here; the holder's own constructor sets one on the row.
    this.holder = holder;
    holder.categoryTv = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'categoryTv'", TextView.class);
    holder.rightArrow = Utils.findRequiredViewAsType(view, R.id.ic_right, "field 'rightArrow'", ImageView.class);
    holder.leftArrow = Utils.findRequiredViewAsType(view, R.id.ic_left, "field 'leftArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.ItemViewHolder holder = this.holder;
    // Unbinding twice throws, because the first call drops the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.categoryTv = null;
    holder.rightArrow = null;
    holder.leftArrow = null;
  }
}

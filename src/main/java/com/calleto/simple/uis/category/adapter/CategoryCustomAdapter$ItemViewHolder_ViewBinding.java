/*
 * Wires an ItemViewHolder to its row layout. The constructor looks up the row container, label,
 * delete icon and arrow icon by id and routes delete-icon clicks to onDeleteClick, and unbind
 * reverses all of it. The holder's own itemView field receives the item_layout view, not the root
 * view.
 */
package com.calleto.simple.uis.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class CategoryCustomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CategoryCustomAdapter.ItemViewHolder target;

  private View deleteView;

  public CategoryCustomAdapter$ItemViewHolder_ViewBinding(CategoryCustomAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemView = Utils.findRequiredView(source, R.id.item_layout, "field 'itemView'");
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'categoryTv'", TextView.class);
    // The delete icon is fetched once as a plain View so it can be cast into deleteBtn and also
    // kept in deleteView, where unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ic_right, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.ic_right, "field 'deleteBtn'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.ic_shape, "field 'leftArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryCustomAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.categoryTv = null;
    target.deleteBtn = null;
    target.leftArrow = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Binds one menu row to its MenuViewHolder. It stores the label, unclassified-count and lock views
 * in the holder and sends a tap anywhere on the row to onClickListener with the tapped view.
 * unbind clears those fields and the row listener, and a second call throws.
 */
package com.calleto.simple.uis.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class MenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.MenuViewHolder target;

  private View view;

  public MenuAdapter$MenuViewHolder_ViewBinding(final MenuAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    // The label is looked up at layout_item and must be a TextView there, or the lookup throws.
    target.txtItemMenu = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'txtItemMenu'", TextView.class);
    target.txtNumberUnClassified = Utils.findRequiredViewAsType(source, R.id.txt_number_unclassified, "field 'txtNumberUnClassified'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_menu_lock, "field 'ivLock'", ImageView.class);
    this.view = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row root itself, so the holder's handler receives the whole row view.
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuAdapter.MenuViewHolder target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemMenu = null;
    target.txtNumberUnClassified = null;
    target.ivLock = null;

    view.setOnClickListener(null);
    view = null;
  }
}

/*
 * Binds a support row holder to its inflated view: the constructor looks up the amount text and
 * background image by id and makes a click anywhere on the row call the holder's onItemClick.
 * unbind undoes this, clearing the holder's fields and the row's listener.
 */
package com.calleto.simple.uis.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class SupportAdapter$SupportViewHolder_ViewBinding implements Unbinder {

  private com.calleto.simple.uis.support.SupportAdapter$SupportViewHolder target;

  private android.view.View viewItem;

  public SupportAdapter$SupportViewHolder_ViewBinding(
      final com.calleto.simple.uis.support.SupportAdapter$SupportViewHolder target,
      android.view.View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, naming
    // the field in the message.
    target.txtSupportMoney = Utils.findRequiredViewAsType(source, R.id.txt_support_money,
        "field 'txtSupportMoney'", TextView.class);
    target.imgBackgroundMoney = Utils.findRequiredViewAsType(source, R.id.img_background_money,
        "field 'imgBackgroundMoney'", ImageView.class);
    // The whole item view handles the click
    viewItem = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    com.calleto.simple.uis.support.SupportAdapter$SupportViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here; callers must unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSupportMoney = null;
    target.imgBackgroundMoney = null;

    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}

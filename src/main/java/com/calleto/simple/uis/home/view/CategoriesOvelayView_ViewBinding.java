/*
 * ButterKnife binding that fills CategoriesOvelayView's image, title and list fields from the
 * inflated layout. It also routes taps on the close, list-menu and customize buttons to the view's
 * matching methods. The three clicked views are kept in fields so unbind can detach their
 * listeners and clear every reference it set. unbind works once; a second call throws.
 */
package com.calleto.simple.uis.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class CategoriesOvelayView_ViewBinding implements Unbinder {
  private CategoriesOvelayView target;

  private View closeView;

  private View menuView;

  private View customizeView;

  public CategoriesOvelayView_ViewBinding(CategoriesOvelayView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or the view has a different type.
    target.imageViewCategory = Utils.findRequiredViewAsType(source, R.id.ic_category_type, "field 'imageViewCategory'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.category_title_tv, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_rcv, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely and otherwise calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.list_menu_btn, "method 'onMenuClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_list_btn, "method 'onCustomizeClick'");
    customizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomizeClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesOvelayView target = this.target;
    // target is nulled right after this check, so a repeated unbind ends in IllegalStateException
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCategory = null;
    target.titleTextView = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    customizeView.setOnClickListener(null);
    customizeView = null;
  }
}

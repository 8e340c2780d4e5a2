/*
 * Connects a BaseActivity's toolbar, status bar background, loading indicator and action views to
 * views in the bound layout. The constructor looks up each id in the source view, and a field
 * stays null when the layout lacks that id, which is why BaseActivity checks each one. unbind
 * clears the same fields and removes the back click listener.
 */
package com.calleto.simple.uis.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View layoutBackView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bgStatusBarView = source.findViewById(R.id.bg_status_bar);
    target.tvDollarTrip = Utils.findOptionalViewAsType(source, R.id.txt_dollar_trip, "field 'tvDollarTrip'", TextView.class);
    target.rightMenuIcon = source.findViewById(R.id.layout_right_icon);
    target.arrowTitleImg = Utils.findOptionalViewAsType(source, R.id.title_arrow_img, "field 'arrowTitleImg'", ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.progressView = source.findViewById(R.id.indicator_view);
    target.layoutMenu = Utils.findOptionalViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", RelativeLayout.class);
    // layout_back is stored as a field and also wired to onBackClick through a debouncing listener
    // that drops rapid repeat clicks; the view is kept so unbind can remove that listener.
    view = source.findViewById(R.id.layout_back);
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    if (view != null) {
      layoutBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
    }
    target.backButon = Utils.findOptionalViewAsType(source, R.id.back_img, "field 'backButon'", ImageView.class);
    target.lineView = source.findViewById(R.id.line_view);
    target.toolBar = source.findViewById(R.id.toolbar_normal);
    target.layoutToolBar = source.findViewById(R.id.layout_toolbar);
    target.layoutSave = source.findViewById(R.id.layout_save);
    target.layoutCancel = source.findViewById(R.id.layout_cancel);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Nulling target first makes any later unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bgStatusBarView = null;
    target.tvDollarTrip = null;
    target.rightMenuIcon = null;
    target.arrowTitleImg = null;
    target.progressBar = null;
    target.progressView = null;
    target.layoutMenu = null;
    target.layoutBack = null;
    target.backButon = null;
    target.lineView = null;
    target.toolBar = null;
    target.layoutToolBar = null;
    target.layoutSave = null;
    target.layoutCancel = null;

    if (layoutBackView != null) {
      layoutBackView.setOnClickListener(null);
      layoutBackView = null;
    }
  }
}

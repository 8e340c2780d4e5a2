/*
 * Butter Knife binding for TripFragment. The constructor looks up each view by id, casts it and
 * stores it in the fragment's field, and it wires click handlers for the title, the add button,
 * the three filter layouts and the reset button. Each click listener is a
 * DebouncingOnClickListener that calls the matching fragment method. The clickable views are kept
 * in view through view6 so that unbind can detach their listeners. unbind nulls the fragment
 * fields, drops those listeners and then calls the base unbind; a second call throws.
 */
package com.calleto.simple.uis.trip;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;

public class TripFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private TripFragment target;

  /**
   * Title view. view2 is the add button, view3 to view5 are the business, personal and
   * uncategorized layouts, and view6 is the reset button.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  /**
   * Required lookups throw if the layout lacks the id or the view has the wrong type, so every id
   * used here must exist in the fragment's layout.
   */
  public TripFragment_ViewBinding(final TripFragment target, View source) {
    super(target, source);

    this.target = target;

    // This local shadows the view field, which is why the title view is stored with this.view.
    // Later assignments such as view3 = view write fields and read this local.
    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTitleClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    this.view = view;
    // The debouncing listener ignores further clicks until the re-enable posted after the first
    // click has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.tvDollarTrip = Utils.findRequiredViewAsType(source, R.id.txt_dollar_trip, "field 'tvDollarTrip'", TextView.class);
    target.arrowTitleImg = Utils.findRequiredViewAsType(source, R.id.title_arrow_img, "field 'arrowTitleImg'", ImageView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtBusiness = Utils.findRequiredViewAsType(source, R.id.txt_business, "field 'txtBusiness'", TextView.class);
    target.txtPersonal = Utils.findRequiredViewAsType(source, R.id.txt_personal, "field 'txtPersonal'", TextView.class);
    target.txtUnCategorized = Utils.findRequiredViewAsType(source, R.id.txt_uncategorized, "field 'txtUnCategorized'", TextView.class);
    target.layoutReset = Utils.findRequiredViewAsType(source, R.id.layout_reset, "field 'layoutReset'", RelativeLayout.class);
    target.imgUncategorized = Utils.findRequiredViewAsType(source, R.id.img_uncategorized, "field 'imgUncategorized'", ImageView.class);
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.img_business, "field 'imgBusiness'", ImageView.class);
    target.txtTitleBusiness = Utils.findRequiredViewAsType(source, R.id.txt_title_business, "field 'txtTitleBusiness'", TextView.class);
    target.txtTitlePersonal = Utils.findRequiredViewAsType(source, R.id.txt_title_personal, "field 'txtTitlePersonal'", TextView.class);
    target.txtTitleUnCategorized = Utils.findRequiredViewAsType(source, R.id.txt_title_uncategorized, "field 'txtTitleUnCategorized'", TextView.class);
    target.txtCountReset = Utils.findRequiredViewAsType(source, R.id.txt_count_reset, "field 'txtCountReset'", TextView.class);
    target.txtCountFilterOut = Utils.findRequiredViewAsType(source, R.id.txt_count_filtered_out, "field 'txtCountFilterOut'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Bound both as a field and as a click target, like the title.
    view = Utils.findRequiredView(source, R.id.btn_add_manual_trip, "field 'btnAddManualTrip' and method 'onAddManualTripClick'");
    target.btnAddManualTrip = Utils.castView(view, R.id.btn_add_manual_trip, "field 'btnAddManualTrip'", ImageButton.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddManualTripClick();
      }
    });
    target.layoutAddSuccess = Utils.findRequiredViewAsType(source, R.id.layout_add_success, "field 'layoutAddSuccess'", LinearLayout.class);
    target.txtDateAddSuccess = Utils.findRequiredViewAsType(source, R.id.txt_date_add, "field 'txtDateAddSuccess'", TextView.class);
    target.txtAddressAddSuccess = Utils.findRequiredViewAsType(source, R.id.txt_address_add, "field 'txtAddressAddSuccess'", TextView.class);
    // The three filter layouts and the reset button are bound only for clicks and have no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.layout_business, "method 'onLayoutBusinessClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutBusinessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onLayoutPersonalClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPersonalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_uncategorized, "method 'onLayoutUncategorizedClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutUncategorizedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    TripFragment target = this.target;
    // Clearing target before anything else makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvDollarTrip = null;
    target.arrowTitleImg = null;
    target.lineView = null;
    target.layoutBack = null;
    target.recyclerView = null;
    target.txtBusiness = null;
    target.txtPersonal = null;
    target.txtUnCategorized = null;
    target.layoutReset = null;
    target.imgUncategorized = null;
    target.imgPersonal = null;
    target.imgBusiness = null;
    target.txtTitleBusiness = null;
    target.txtTitlePersonal = null;
    target.txtTitleUnCategorized = null;
    target.txtCountReset = null;
    target.txtCountFilterOut = null;
    target.refreshLayout = null;
    target.btnAddManualTrip = null;
    target.layoutAddSuccess = null;
    target.txtDateAddSuccess = null;
    target.txtAddressAddSuccess = null;

    // Here view is the field, since unbind has no local of that name.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}

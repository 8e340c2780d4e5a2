/*
 * Connects MileageRatesActivity to its layout: it stores the recycler, the customize area and the
 * two unit labels on the activity. It wires debounced clicks on the customize area to onEditClick,
 * on the more button to onMoreClick, and on the dashboard link to onDashboardClick. unbind clears
 * the fields and the listeners, and may run only once.
 */
package com.calleto.simple.uis.rates;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class MileageRatesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MileageRatesActivity target;

  private View viewCustomizeRate;

  private View viewMore;

  private View viewDashboard;

  public MileageRatesActivity_ViewBinding(MileageRatesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step, and throws if the id is
    // missing or the type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mileage_rate, "field 'recyclerView'", RecyclerView.class);
    // This one view serves both as the customizeRate field and as the click target for
    // onEditClick.
    view = Utils.findRequiredView(source, R.id.layout_customize_rate_icon, "field 'customizeRate' and method 'onEditClick'");
    target.customizeRate = Utils.castView(view, R.id.layout_customize_rate_icon, "field 'customizeRate'", RelativeLayout.class);
    viewCustomizeRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.tvPerMile = Utils.findRequiredViewAsType(source, R.id.tv_per_mile, "field 'tvPerMile'", TextView.class);
    target.tvPerMileCustomized = Utils.findRequiredViewAsType(source, R.id.tv_per_mile_customized, "field 'tvPerMileCustomized'", TextView.class);
    // The more and dashboard views are kept only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_link_dashboard, "method 'onDashboardClick'");
    viewDashboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashboardClick();
      }
    });
  }

  @Override
  public void unbind() {
    MileageRatesActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.customizeRate = null;
    target.tvPerMile = null;
    target.tvPerMileCustomized = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are null.
    viewCustomizeRate.setOnClickListener(null);
    viewCustomizeRate = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewDashboard.setOnClickListener(null);
    viewDashboard = null;

    super.unbind();
  }
}

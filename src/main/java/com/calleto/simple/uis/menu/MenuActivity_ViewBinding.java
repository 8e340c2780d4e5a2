/*
 * Binds MenuActivity to its layout. It looks up the drawer, navigation, alert, overlay, container,
 * list, badge, quota and profile views by id and stores them in the activity's fields, then
 * attaches a click handler to each button or layout the activity reacts to. Some views get both a
 * field and a handler; others get only a handler. This binding keeps each clicked view in a field
 * of its own so unbind can detach the listener. unbind clears the activity's fields, detaches all
 * eleven listeners, then lets the base binding release its views, and it throws if called twice.
 */
package com.calleto.simple.uis.menu;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;
import com.calleto.simple.uis.menu.view.InAppAlert;

public class MenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind so that a second unbind call is detected and rejected.
   */
  private MenuActivity target;

  /**
   * Views that hold a click listener. Each one is kept only so unbind can remove that listener,
   * including views the activity has no field for.
   */
  private View supportUsView;
  private View unlimitedAccessView;

  private View likeUsView;

  private View profileView;

  private View resumeDetectionView;

  private View openSettingView;

  private View batterySavingView;

  private View titleView;

  private View reportView;

  private View menuView;

  private View backView;

  /**
   * A missing or mistyped id throws at the first failing lookup, so the fields assigned before it
   * stay set and the activity is left partly bound.
   */
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is absent or the view is not of the requested
    // class, such as a view other than a DrawerLayout at drawer_layout.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.inAppAlertView = Utils.findRequiredViewAsType(source, R.id.in_app_alert_view, "field 'inAppAlertView'", InAppAlert.class);
    // The overlays are stored as plain Views, so any view type in the layout is accepted for these
    // ids.
    target.blurOverlayBg = Utils.findRequiredView(source, R.id.overlay_view, "field 'blurOverlayBg'");
    target.toolBarOverlay = Utils.findRequiredView(source, R.id.toolbar_overlay, "field 'toolBarOverlay'");
    target.cardViewContainer = Utils.findRequiredViewAsType(source, R.id.card_view_container, "field 'cardViewContainer'", FrameLayout.class);
    target.fooViewContainer = Utils.findRequiredViewAsType(source, R.id.foo_view_container, "field 'fooViewContainer'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUserName'", TextView.class);
    target.layoutBadges = Utils.findRequiredViewAsType(source, R.id.layout_badges, "field 'layoutBadges'", ConstraintLayout.class);
    target.txtNumberBadges = Utils.findRequiredViewAsType(source, R.id.txt_number_badges, "field 'txtNumberBadges'", TextView.class);
    target.imgBadges = Utils.findRequiredViewAsType(source, R.id.img_badges, "field 'imgBadges'", ImageView.class);
    target.txtDescriptionBadge = Utils.findRequiredViewAsType(source, R.id.txt_description_badge, "field 'txtDescriptionBadge'", TextView.class);
    target.tvDollarTrip = Utils.findRequiredViewAsType(source, R.id.txt_dollar_trip, "field 'tvDollarTrip'", TextView.class);
    // One lookup serves both the field and the handler: castView checks that the found view is a
    // Button before assigning it, and the same view then receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_support_us, "field 'btnSupportUs' and method 'onSupportUsClick'");
    target.btnSupportUs = Utils.castView(view, R.id.btn_support_us, "field 'btnSupportUs'", Button.class);
    supportUsView = view;
    // The debounce flag is shared by all such listeners, so taps on two different buttons before
    // the posted reset runs fire only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlimited_access, "field 'btnUnlimitedAccess' and method 'onUnlimitedUccessClick'");
    target.btnUnlimitedAccess = Utils.castView(view, R.id.btn_unlimited_access, "field 'btnUnlimitedAccess'", Button.class);
    unlimitedAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlimitedUccessClick();
      }
    });
    // txtQuotaInfo gets no handler; it is only stored in the activity's field.
    target.txtQuotaInfo = Utils.findRequiredViewAsType(source, R.id.txt_quota_info, "field 'txtQuotaInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_like_us, "field 'btnLikeUs' and method 'onLikeUsClick'");
    target.btnLikeUs = Utils.castView(view, R.id.btn_like_us, "field 'btnLikeUs'", Button.class);
    likeUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeUsClick();
      }
    });
    target.txtLikeUs = Utils.findRequiredViewAsType(source, R.id.txt_like_us, "field 'txtLikeUs'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    // The profile area is a LinearLayout, so a tap anywhere on it calls onUpdateProfileClick.
    view = Utils.findRequiredView(source, R.id.layout_profile, "field 'layoutProfile' and method 'onUpdateProfileClick'");
    target.layoutProfile = Utils.castView(view, R.id.layout_profile, "field 'layoutProfile'", LinearLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateProfileClick();
      }
    });
    // From here on the views get only handlers. The activity has no field for them, so this
    // binding's fields are the only references kept to them here.
    view = Utils.findRequiredView(source, R.id.resume_detection_btn, "method 'onResumeDetectionClick'");
    resumeDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeDetectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_setting_btn, "method 'onOpenSettingClick'");
    openSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_setting_battery_saving_btn, "method 'onBatterySavingClick'");
    batterySavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatterySavingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onTitleClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onReportClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu, "method 'onMenuClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_arrow_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Copies the activity into a local before clearing the field, so the steps below still reach it.
   */
  @Override
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped before listeners, so the activity holds none of the views bound
    // here once unbind returns.
    target.drawerLayout = null;
    target.navigationView = null;
    target.inAppAlertView = null;
    target.blurOverlayBg = null;
    target.toolBarOverlay = null;
    target.cardViewContainer = null;
    target.fooViewContainer = null;
    target.recyclerView = null;
    target.txtUserName = null;
    target.layoutBadges = null;
    target.txtNumberBadges = null;
    target.imgBadges = null;
    target.txtDescriptionBadge = null;
    target.tvDollarTrip = null;
    target.btnSupportUs = null;
    target.btnUnlimitedAccess = null;
    target.txtQuotaInfo = null;
    target.btnLikeUs = null;
    target.txtLikeUs = null;
    target.txtDescription = null;
    target.layoutProfile = null;

    // Each anonymous listener captured the activity as target, so removing the listeners breaks
    // the views' path back to the activity.
    supportUsView.setOnClickListener(null);
    supportUsView = null;
    unlimitedAccessView.setOnClickListener(null);
    unlimitedAccessView = null;
    likeUsView.setOnClickListener(null);
    likeUsView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    resumeDetectionView.setOnClickListener(null);
    resumeDetectionView = null;
    openSettingView.setOnClickListener(null);
    openSettingView = null;
    batterySavingView.setOnClickListener(null);
    batterySavingView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base bindings are released after this class's own, the reverse of the constructor, which
    // called super first.
    super.unbind();
  }
}

/*
 * Wires MileageFragment to its inflated layout. The constructor looks up each required child view
 * by id, casts it into a fragment field and attaches debounced click listeners that forward to the
 * fragment's handlers; unbind undoes all of it. The four click targets are also kept in fields of
 * their own, so unbind can detach their listeners after the fragment's fields are cleared. A
 * missing id or a wrong view type makes the constructor throw, so every id listed here must stay
 * in the layout.
 */
package com.calleto.simple.uis.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;
import com.calleto.simple.uis.home.view.CategoryPlaceholderView;
import com.calleto.simple.uis.home.view.MileageNumberView;

public class MileageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private MileageFragment target;

  /**
   * Kept so unbind can remove the undo listener. The undo button is the only view held both in a
   * fragment field and as a listener target.
   */
  private View viewUndoLast;

  private View viewTutorialMainScreen;

  private View viewTutorialYouGotIt;

  private View viewTutorialFinish;

  public MileageFragment_ViewBinding(final MileageFragment target, View source) {
    // The superclass binds its own fields first, and unbind releases them last, mirroring this
    // order.
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the error message when the id is absent. The same
    // view serves as the undoLastButton field and as the click source.
    view = Utils.findRequiredView(source, R.id.undo_last, "field 'undoLastButton' and method 'onUndoLast'");
    target.undoLastButton = Utils.castView(view, R.id.undo_last, "field 'undoLastButton'", ImageButton.class);
    viewUndoLast = view;
    // A debouncing listener drops repeat taps that arrive before it re-enables on a later
    // main-thread post, so a quick double tap calls onUndoLast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoLast();
      }
    });
    // findRequiredViewAsType combines lookup and cast. A view of the wrong class raises an
    // IllegalStateException naming the field.
    target.driveNumberTv = Utils.findRequiredViewAsType(source, R.id.drivers_number_tv, "field 'driveNumberTv'", TextView.class);
    target.driveDescriptionTv = Utils.findRequiredViewAsType(source, R.id.drivers_description_tv, "field 'driveDescriptionTv'", TextView.class);
    target.mileUnitTv = Utils.findRequiredViewAsType(source, R.id.mile_unit_tv, "field 'mileUnitTv'", TextView.class);
    target.earnedTv = Utils.findRequiredViewAsType(source, R.id.earned_tv, "field 'earnedTv'", TextView.class);
    target.mileageNumberView = Utils.findRequiredViewAsType(source, R.id.miles_summary_tv, "field 'mileageNumberView'", MileageNumberView.class);
    target.driveNumberSummaryTv = Utils.findRequiredViewAsType(source, R.id.drive_number_summary_tv, "field 'driveNumberSummaryTv'", TextView.class);
    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.place_holder_card, "field 'placeHolderView'", SwipePlaceHolderView.class);
    target.noTripYetView = Utils.findRequiredView(source, R.id.no_trips_yet_layout, "field 'noTripYetView'");
    target.swipeBannerLayout = Utils.findRequiredView(source, R.id.banner_layout, "field 'swipeBannerLayout'");
    target.swipeBottomLayout = Utils.findRequiredView(source, R.id.function_layout, "field 'swipeBottomLayout'");
    target.businessTitleTv = Utils.findRequiredViewAsType(source, R.id.business_title_tv, "field 'businessTitleTv'", TextView.class);
    target.perosnalTitleTv = Utils.findRequiredViewAsType(source, R.id.personal_title_tv, "field 'perosnalTitleTv'", TextView.class);
    target.personalArrowImg = Utils.findRequiredViewAsType(source, R.id.personal_arrow_img, "field 'personalArrowImg'", ImageView.class);
    target.businessArrowImg = Utils.findRequiredViewAsType(source, R.id.business_arrow_img, "field 'businessArrowImg'", ImageView.class);
    target.categoryPlaceHolderView = Utils.findRequiredViewAsType(source, R.id.category_placeholder_view, "field 'categoryPlaceHolderView'", CategoryPlaceholderView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutTutorialMainScreen = Utils.findRequiredView(source, R.id.layout_tutorial_main_screen, "field 'layoutTutorialMainScreen'");
    target.layoutTutorialFinish = Utils.findRequiredView(source, R.id.layout_tutorial_finish, "field 'layoutTutorialFinish'");
    target.layoutBtnTutorialMainScreen = Utils.findRequiredView(source, R.id.layout_btn_tutorial_main_screen, "field 'layoutBtnTutorialMainScreen'");
    target.layoutBtnTutorialYouGotIt = Utils.findRequiredView(source, R.id.layout_btn_tutorial_you_got_it, "field 'layoutBtnTutorialYouGotIt'");
    target.ivRidesLock = Utils.findRequiredViewAsType(source, R.id.iv_rides_lock, "field 'ivRidesLock'", ImageView.class);
    // The three tutorial buttons are bound only for their clicks, so no fragment field holds them.
    // The fields of this class are their only references here.
    view = Utils.findRequiredView(source, R.id.btn_tutorial_main_screen, "method 'onTutorialMainScreenClick'");
    viewTutorialMainScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialMainScreenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tutorial_you_got_it, "method 'onTutorialYouGotItClick'");
    viewTutorialYouGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialYouGotItClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tutorial_finish, "method 'onFinishTutorialClick'");
    viewTutorialFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishTutorialClick();
      }
    });
  }

  /**
   * Clears every fragment view field so the fragment keeps no references into the old view
   * hierarchy. It then detaches the four listeners, whose anonymous classes capture the fragment.
   */
  @Override
  public void unbind() {
    MileageFragment target = this.target;
    // A second unbind fails here, before it reaches the listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.undoLastButton = null;
    target.driveNumberTv = null;
    target.driveDescriptionTv = null;
    target.mileUnitTv = null;
    target.earnedTv = null;
    target.mileageNumberView = null;
    target.driveNumberSummaryTv = null;
    target.placeHolderView = null;
    target.noTripYetView = null;
    target.swipeBannerLayout = null;
    target.swipeBottomLayout = null;
    target.businessTitleTv = null;
    target.perosnalTitleTv = null;
    target.personalArrowImg = null;
    target.businessArrowImg = null;
    target.categoryPlaceHolderView = null;
    target.rootView = null;
    target.layoutContent = null;
    target.layoutTutorialMainScreen = null;
    target.layoutTutorialFinish = null;
    target.layoutBtnTutorialMainScreen = null;
    target.layoutBtnTutorialYouGotIt = null;
    target.ivRidesLock = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // to the view here.
    viewUndoLast.setOnClickListener(null);
    viewUndoLast = null;
    viewTutorialMainScreen.setOnClickListener(null);
    viewTutorialMainScreen = null;
    viewTutorialYouGotIt.setOnClickListener(null);
    viewTutorialYouGotIt = null;
    viewTutorialFinish.setOnClickListener(null);
    viewTutorialFinish = null;

    // Base bindings are released last, the reverse of construction.
    super.unbind();
  }
}

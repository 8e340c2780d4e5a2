/*
 * Shows the user's unclassified trips for one month as a stack of swipeable cards, along with that
 * month's mileage, trip count and business amount. On first view creation, onViewCreated builds
 * the views, registers LiveData and event-bus observers, then loads the unknown trips and the
 * summary for the month from getCurrentMileageTime. Swiping a card right or left comes back
 * through the HomeTripListener callbacks; each swiped or deleted trip is appended to pendingTrips,
 * and onUndoLast takes the last one back. The flags tripActionInProgress and ignoreSwipes
 * coordinate the swipe, delete and undo paths. When there are no trips and the tutorial flag is
 * set, sample trips are stacked with tutorial overlays instead.
 */
package com.calleto.simple.uis.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.calleto.simple.R;
import com.calleto.simple.categories.CategoryHelper;
import com.calleto.simple.models.Membership;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.DefaultDataProvider;
import com.calleto.simple.helper.DisposableHolder;
import com.calleto.simple.helper.EventBus;
import com.calleto.simple.helper.PlayStoreHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.model.TripCategories;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.category.CategoryActivity;
import com.calleto.simple.uis.home.adapter.CardViewAdapter;
import com.calleto.simple.uis.home.listener.CategoryOverlayListener;
import com.calleto.simple.uis.home.listener.HomeTripListener;
import com.calleto.simple.uis.home.view.CategoriesOvelayView;
import com.calleto.simple.uis.home.view.CategoryPlaceholderView;
import com.calleto.simple.uis.home.view.MileageNumberView;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives card callbacks (HomeTripListener) and category overlay callbacks
 * (CategoryOverlayListener). It is also registered on the process lifecycle in onCreate, so
 * onMoveToBackground runs when the whole app stops, not just this fragment.
 */
public class MileageFragment extends BaseFragment<MileageViewModel> implements HomeTripListener, CategoryOverlayListener, LifecycleObserver {
    @BindView(R.id.category_place_hoder_view)
    CategoryPlaceholderView categoryPlaceHolderView;
    @BindView(R.id.drive_description_1)
    TextView driveDescriptionTv;
    @BindView(R.id.personal_arrow)
    ImageView personalArrowImg;
    @BindView(R.id.business_earned)
    TextView earnedTv;
    @BindView(R.id.drives_number)
    TextView driveNumberTv;
    @BindView(R.id.drives_number_summary)
    TextView driveNumberSummaryTv;
    @BindView(R.id.mi)
    TextView mileUnitTv;
    @BindView(R.id.business_arrow)
    ImageView businessArrowImg;
    @BindView(R.id.placeholderview)
    SwipePlaceHolderView placeHolderView;
    @BindView(R.id.business_description)
    TextView businessTitleTv;
    @BindView(R.id.personal_description)
    TextView perosnalTitleTv;
    @BindView(R.id.v_swipe_banner)
    View swipeBannerLayout;
    @BindView(R.id.undo_last)
    ImageButton undoLastButton;
    @BindView(R.id.no_trip_layout)
    View noTripYetView;
    @BindView(R.id.view_swipe_bottom)
    View swipeBottomLayout;
    @BindView(R.id.mileage_number)
    MileageNumberView mileageNumberView;
    @BindView(R.id.layout_tutorial_main_screen)
    View layoutTutorialMainScreen;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.layout_tutorial_finish)
    View layoutTutorialFinish;
    @BindView(R.id.layout_btn_tutorial_main_screen)
    View layoutBtnTutorialMainScreen;
    @BindView(R.id.layout_btn_tutorial_youve_got_it)
    View layoutBtnTutorialYouGotIt;
    // Lives in the host activity's toolbar, looked up in bindRefreshButton()
    ImageButton refreshButton;
    @BindView(R.id.iv_rides_lock)
    ImageView ivRidesLock;
    @BindView(R.id.root_view)
    ViewGroup rootView;
    /**
     * Created in setupViews, added full-size to rootView and hidden until a category side is
     * chosen; its clicks come back through onItemClick, onCloseClick and onCustomizeClick.
     */
    private CategoriesOvelayView categoriesOverlayView;
    /**
     * Starts from the default resource array in onCreate and is only ever reassigned, never
     * mutated, so the fixed-size list from Arrays.asList is sufficient; a server list replaces it
     * only when non-empty.
     */
    private List<String> personalCategories = new ArrayList<>();
    private List<String> businessCategories = new ArrayList<>();
    /**
     * Cleared and refilled in place by both vehicle observers rather than reassigned, and handed
     * to every CardViewAdapter built in showTripCards.
     */
    private List<Vehicle> vehicles = new ArrayList<>();
    /**
     * Trips swiped or deleted since the stack was last rebuilt; these are what undo can revert.
     * Entries are appended, and undo takes the last one. showTripCards() clears it because a rebuilt
     * stack has nothing to undo.
     */
    private List<Trip> pendingTrips = new ArrayList<>();
    /**
     * Last successful summary; kept so the date observer can redraw the header without waiting for
     * a new request.
     */
    private List<TripSummary> tripSummaries = new ArrayList<>();
    /**
     * Which side the overlay is showing; onItemClick uses it to pick the swipe direction and
     * onCustomizeClick passes it to the category screen.
     */
    private boolean isPersonalCategory = false;
    /**
     * True from onStart until onMoveToBackground resets it; while true, onViewCreated only
     * rebuilds views and skips registering observers and reloading.
     */
    private boolean isStarted;
    /**
     * The month being shown; null means not chosen yet, and getCurrentMileageTime then falls back
     * to now.
     */
    private Date currentMileageTime;
    /**
     * Sub-category picked in the overlay for the swipe in progress; cleared whenever a new swipe
     * state begins, and when set it is written onto the swiped trip as its tag.
     */
    private String selectedSubCategory;
    private Animation refreshAnimation;
    /**
     * Set by onTripDelete so the programmatic swipe that removes a deleted card is not also
     * categorized; cleared when the next real drag begins.
     */
    private boolean ignoreSwipes = false;
    /**
     * Guards delete and undo so only one of them is in flight; cleared on completion, on swipe
     * cancel and in onResume so a stuck value cannot block the buttons forever.
     */
    private boolean tripActionInProgress;
    private boolean tutorialSeen = false;
    /**
     * Limits the profile-update prompt to once per fragment instance even if the trips LiveData
     * emits again.
     */
    private boolean profileUpdatePrompted = false;
    private SwipeDecor swipeDecor;
    /**
     * Size of the last stack built by showTripCards; compared with counts reported by the view
     * model to set tripCountChanged.
     */
    private int lastTripCount;
    /**
     * When true, the next selected-date emission reloads trips even if the day is unchanged; reset
     * after every date emission.
     */
    private boolean tripCountChanged;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_mileage;
    }

    @Override
    public MileageViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(MileageViewModel.class);
    }

    /**
     * Rebuilds the card stack from the trips cached in the view model; does nothing if none have
     * been cached.
     */
    public void notifyDataSetChanged() {
        if (viewModel.getMileageTrips() != null) {
            showTripCards(viewModel.getMileageTrips(), false);
        }
    }

    /**
     * Mode 0 dims both sides, 1 highlights personal and dims business; any other value highlights
     * business, since only 1 is tested. Example: mode 2 gives personal arrow alpha 90 and title
     * 0.35, business arrow 255 and title 1.
     */
    private void updatePersonalBusinessHighlight(int mode) {
        if (mode == 0) { // idle
            personalArrowImg.setImageAlpha(90);
            businessArrowImg.setImageAlpha(90);
            perosnalTitleTv.setAlpha(0.35f);
            businessTitleTv.setAlpha(0.35f);
        } else {
            personalArrowImg.setImageAlpha(mode == 1 ? 255 : 90);
            businessArrowImg.setImageAlpha(mode == 1 ? 90 : 255);
            perosnalTitleTv.setAlpha(mode == 1 ? 1f : 0.35f);
            businessTitleTv.setAlpha(mode == 1 ? 0.35f : 1f);
        }
    }

    /**
     * Starts the refresh spinner, then handles three outcomes: trips present (cache, build stack,
     * update count, maybe prompt for profile), success with no trips (clear undo history, show
     * empty or tutorial state), and failure (toast, stop spinner). On the success paths the
     * spinner is stopped by showTripCards or updateTripCountUi.
     */
    private void loadUnknownTrips(int year, int month) {
        setRefreshSpinning(true);
        viewModel.getUnknowTrips(year, month).observe(this, result -> {
            if (result != null && result.isSucceed()) {
                if (result.data != null && !result.data.isEmpty()) {
                    viewModel.setMileageTrips(result.data);
                    showTripCards(result.data, false);
                    updateTripCountUi(result.data.size(), true, false);
                    // The preference setter is called before the dialog is shown, and the instance
                    // flag stops a second prompt from a repeated emission.
                    if (!profileUpdatePrompted && !result.data.isEmpty() && PreferenceUtils.isUpdateProfileRegister(activity)) {
                        PreferenceUtils.setUpdateProfileRegister(activity);
                        profileUpdatePrompted = true;
                        ThemeUtils.showAlertDialog(activity, getString(R.string.msg_update_profile), (dialog, which) -> {
                            dialog.dismiss();
                            startActivity(new Intent(activity, ProfileUpdateActivity.class));
                        });
                    }
                } else {
                    pendingTrips.clear();
                    // With the tutorial pending the count reads "1" and the swipe banners stay
                    // visible, matching the sample card stacked below.
                    updateTripCountUi(0, true, PreferenceUtils.checkShowTutorial(activity));
                    if (PreferenceUtils.checkShowTutorial(activity)) {
                        tutorialSeen = false;
                        // Sample trips with isSample true turn on the tutorial overlays in
                        // showTripCards; tutorialSeen is reset so the "you've got it" button
                        // appears again.
                        showTripCards(DefaultDataProvider.getUnknownTrips(activity), true);
                    }
                }
            } else {
                // A null result shows an empty message.
                showToastMessage(result != null ? result.message : "");
                setRefreshSpinning(false);
            }
        });
    }

    /**
     * forceRefresh is passed through to the view model; only successful data replaces
     * tripSummaries, so a failure leaves the previous header values in place.
     */
    private void loadTripSummary(int year, int month, boolean forceRefresh) {
        viewModel.fetchTripSummary(year, month, forceRefresh).observe(this, summaryResult -> {
            if (summaryResult == null || !summaryResult.isSucceed()) {
                showToastMessage(summaryResult != null ? summaryResult.message : "");
            } else {
                tripSummaries = summaryResult.data;
                updateSummaryUi(tripSummaries);
            }
        });
    }

    /**
     * tripCount 0 with loadedFromBackend false (the initial call from setupViews) hides the
     * empty-state view, so it does not appear before any data has arrived. With tutorial true the
     * count shows "1" and the banners and undo button are visible but not clickable. A nonzero
     * count uses the plural text when above 1.
     */
    private void updateTripCountUi(int tripCount, boolean loadedFromBackend, boolean showTutorialInEmptyState) {
        if (tripCount == 0) {
            driveNumberTv.setText(showTutorialInEmptyState ? "1" : "0");
            driveDescriptionTv.setText(getString(R.string.drive_in_need_of_classification));
            noTripYetView.setVisibility(showTutorialInEmptyState ? View.GONE : loadedFromBackend ? View.VISIBLE : View.GONE);
            swipeBannerLayout.setVisibility(showTutorialInEmptyState ? View.VISIBLE : View.GONE);
            swipeBottomLayout.setVisibility(showTutorialInEmptyState ? View.VISIBLE : View.GONE);
            undoLastButton.setVisibility(showTutorialInEmptyState ? View.VISIBLE : View.GONE);
            undoLastButton.setClickable(!showTutorialInEmptyState);
            setRefreshSpinning(false);
        } else {
            driveNumberTv.setText(String.valueOf(tripCount));
            driveDescriptionTv.setText(tripCount > 1 ? getString(R.string.drives_in_need_of_classification) : getString(R.string.drive_in_need_of_classification));
            noTripYetView.setVisibility(View.GONE);
            swipeBannerLayout.setVisibility(View.VISIBLE);
            swipeBottomLayout.setVisibility(View.VISIBLE);
            undoLastButton.setVisibility(View.VISIBLE);
        }
        // Every update resets the side highlight and hides the category placeholder, so a count
        // change mid-drag leaves no highlighted side.
        updatePersonalBusinessHighlight(0);
        categoryPlaceHolderView.setVisibility(View.GONE);
        // Final undo visibility depends only on whether there is history to undo, overriding
        // whatever either branch set above.
        if (pendingTrips == null || pendingTrips.isEmpty()) {
            undoLastButton.setVisibility(View.GONE);
        } else {
            undoLastButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Previous observers on the unknown-trips LiveData are removed before loading and
     * re-observing, so repeated refreshes do not stack observers that would each rebuild the
     * cards.
     */
    private void loadTripsForDate(Date date, boolean refreshUnknownTrips, boolean forceSummary) {
        int year = DateUtils.getYearOfDate(date);
        int month = DateUtils.getMonthOfDate(date);
        if (refreshUnknownTrips) {
            viewModel.getUnknownTripsLiveData().removeObservers(this);
            loadUnknownTrips(year, month);
            observeUnknownTrips();
        }
        loadTripSummary(year, month, forceSummary);
    }

    /**
     * Replaces the whole stack with one CardViewAdapter per trip, all sized to the placeholder
     * view's current height (0 if it has not been laid out yet). A null list just empties the
     * stack. Undo history is dropped because the rebuilt stack no longer holds the swiped cards.
     */
    private void showTripCards(List<Trip> trips, boolean isSample) {
        if (isSample) {
            layoutTutorialMainScreen.setVisibility(View.VISIBLE);
            layoutBtnTutorialMainScreen.setVisibility(View.VISIBLE);
            layoutTutorialFinish.setVisibility(View.GONE);
            noTripYetView.setVisibility(View.GONE);
            undoLastButton.setClickable(false);
        } else {
            undoLastButton.setClickable(true);
        }
        if (pendingTrips != null && !pendingTrips.isEmpty()) {
            undoLastButton.setVisibility(View.GONE);
            pendingTrips.clear();
        }
        if (trips != null) {
            // Recorded so the trip-count observer can tell whether the view model's count differs
            // from what is on screen.
            lastTripCount = trips.size();
            placeHolderView.removeAllViews();
            int heightCard = placeHolderView.getHeight();
            for (Trip trip : trips) {
                CardViewAdapter cardViewAdapter = new CardViewAdapter(getActivity(), this);
                cardViewAdapter.setTripData(trip, isSample);
                cardViewAdapter.setVerhicles(vehicles);
                cardViewAdapter.setCardHeigh(heightCard);
                placeHolderView.addView(cardViewAdapter);
            }
        } else {
            placeHolderView.removeAllViews();
        }
        // Each rebuild ends the refresh animation, including the tutorial and empty cases.
        setRefreshSpinning(false);
    }

    /**
     * Hides the overlay and returns the card that was being dragged to the stack without
     * classifying it.
     */
    @Override
    public void onCloseClick() {
        categoriesOverlayView.setVisibility(View.GONE);
        setOverlayVisible(false);
        placeHolderView.cancelSwipeState();
    }

    /**
     * Posted through a Handler so the host update runs after the current work; activity is checked
     * when the post runs because the fragment may be detached by then. The host is cast to
     * MenuActivity.
     */
    private void setOverlayVisible(boolean isVisible) {
        new Handler().post(() -> {
            if (activity != null) {
                ((MenuActivity) activity).setUpForOverLayViews(isVisible);
            }
        });
    }

    /**
     * Fetches the user's activation status off the main thread and passes it to TrackingManager,
     * only when the response succeeded, carried a body and the activity is still alive.
     */
    private void subscribeUserConfigStatus() {
        disposables.add(viewModel.getUserConfigurationStatus()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                })
                .subscribe(response -> {
                    if (response.isSuccessful() && activity != null && !activity.isFinishing()) {
                        Activation activation = response.body;
                        if (activation != null) {
                            TrackingManager.updateTrackingStatus(activity, activation.isActivated());
                        }
                    }
                }));
    }

    /**
     * Only the first summary is used. An empty or null list shows zero trips and zero mileage and
     * hides the lock icon.
     */
    private void updateSummaryUi(List<TripSummary> summaries) {
        if (summaries == null || summaries.isEmpty()) {
            driveNumberSummaryTv.setText("0");
            mileageNumberView.setValue(0.0);
            ivRidesLock.setVisibility(View.GONE);
        } else {
            TripSummary summary = summaries.get(0);
            mileageNumberView.setValue(summary.getTotalTripMileageValue());
            int totalTrips = summary.getTotalTrips();
            driveNumberSummaryTv.setText(String.valueOf(totalTrips));
            Membership membership = SessionManager.getInstance().getUserMembership();
            // When the membership reports the trip quota as hit, the lock icon is shown, the count
            // colour is switched, and a broadcast carrying the total trip count under "rides" is
            // sent.
            boolean tripsQuotaHit = membership != null && membership.isTripsQuotaHit();
            ivRidesLock.setVisibility(tripsQuotaHit ? View.VISIBLE : View.GONE);
            driveNumberSummaryTv.setTextColor(Color.parseColor(tripsQuotaHit ? "#F56565" : "#170E20"));
            if (tripsQuotaHit) {
                Intent intent = new Intent("action.RIDES_MAX_QUOTA");
                intent.putExtra("rides", totalTrips);
                getActivity().sendBroadcast(intent);
            }
            // The unit label changes only when user settings are loaded; otherwise it keeps its
            // previous text.
            if (SessionManager.getInstance().getUserSetting() != null) {
                mileUnitTv.setText(SessionManager.getInstance().getUserSetting().isMileUnit() ? getString(R.string.miles) : getString(R.string.km));
            }
        }
    }

    /**
     * Placeholder modes used here: 0 and 1 when a personal or business drag begins, 2 and 3 on
     * category clicks.
     */
    @Override
    public void onBusinessCategoryClick() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(3);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);
    }

    /**
     * Remembers the chosen side so onItemClick swipes the card the matching way and
     * onCustomizeClick opens the matching category type.
     */
    @Override
    public void onCategorySelected(boolean isPersonal) {
        // 1 = personal categories, 2 = business categories
        if (isPersonal) {
            categoriesOverlayView.setCategoriesData(1, personalCategories);
        } else {
            categoriesOverlayView.setCategoriesData(2, businessCategories);
        }
        isPersonalCategory = isPersonal;
        setOverlayVisible(true);
        categoriesOverlayView.setVisibility(View.VISIBLE);
    }

    /**
     * The process-lifecycle observer added here is removed in onDestroy; isStarted starts false so
     * the first onViewCreated loads data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        isStarted = false;
        personalCategories = Arrays.asList(getResources().getStringArray(R.array.default_personal_categories_array));
        businessCategories = Arrays.asList(getResources().getStringArray(R.array.default_work_categories_array));
    }

    @Override
    public void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * The side flag is passed under "CATEGORY_TYPE_KEY" so the category screen opens for personal
     * or business.
     */
    @Override
    public void onCustomizeClick() {
        Bundle extras = new Bundle();
        extras.putBoolean("CATEGORY_TYPE_KEY", isPersonalCategory);
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onEditMemoTrip(CardViewAdapter cardViewAdapter, Trip trip) {

    }

    /**
     * Ends the tutorial from its finish screen: history is cleared before updateTripCountUi so the
     * undo button ends hidden, the sample cards are removed, and the preference is written so the
     * tutorial is not offered again.
     */
    @OnClick(R.id.btn_finish_tutorial)
    public void onFinishTutorialClick() {
        pendingTrips.clear();
        updateTripCountUi(0, true, false);
        showTripCards(null, false);
        layoutTutorialFinish.setVisibility(View.GONE);
        PreferenceUtils.finishShowTutorial(getActivity());
    }

    /**
     * The sub-category is stored before the programmatic swipe so the resulting swipe callback
     * tags the trip with it; the swipe argument is true for business and false for personal.
     */
    @Override
    public void onItemClick(int position, String category) {
        categoriesOverlayView.setVisibility(View.GONE);
        selectedSubCategory = category;
        setOverlayVisible(false);
        placeHolderView.doSwipe(!isPersonalCategory);
    }

    @Override
    public void onMenuListClick() {
    }

    /**
     * Runs when the whole app goes to the background. If the host asks for a refresh on resume and
     * this tab (index 0) is current, isStarted and the month are reset, so the next onViewCreated
     * reloads and the month returns to the current one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        MenuActivity menuActivity = (MenuActivity) getActivity();
        if (menuActivity != null && menuActivity.refreshOnResume && menuActivity.currentIndex == 0) {
            isStarted = false;
            currentMileageTime = null;
        }
    }

    /**
     * Pushes the current vehicle list into the card that asked for it.
     */
    @Override
    public void onNewVehicleTrip(CardViewAdapter cardViewAdapter, Trip trip) {
        cardViewAdapter.updateDataVehicle(vehicles);
    }

    @Override
    public void onPersonalCategoryClick() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(2);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);

    }

    /**
     * Reloads categories and vehicles on every resume; the title is set only when this tab is the
     * selected one.
     */
    @Override
    public void onResume() {
        super.onResume();
        tripActionInProgress = false;
        loadCategories();
        if (((MenuActivity) getActivity()).currentIndex == 0) {
            setupActionBarTitle();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    /**
     * The placeholder is hidden even when the swipe is ignored. Otherwise the trip is marked
     * business, appended for undo, tracked by sub-category or by the business category, and sent
     * with code 2 (matching getCategoryString(2)); the request's result is not observed, so the
     * undo entry stays regardless.
     */
    @Override
    public void onSwipeBusiness(Trip trip) {
        categoryPlaceHolderView.setVisibility(View.GONE);
        if (ignoreSwipes) {
            return;
        }
        trip.setBusinessSwipe(true);
        pendingTrips.add(trip);
        if (selectedSubCategory != null) {
            trackingService.trackSubCategoryTripEvent(selectedSubCategory);
            trip.setTag(selectedSubCategory);
        } else {
            trackingService.trackCategoryTripEvent(CategoryHelper.getCategoryString(2));
        }
        disposables.add(viewModel.categorizeTrip(2, trip)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Start of a drag toward business: earlier sub-category and ignore state are cleared so this
     * swipe is categorized afresh.
     */
    @Override
    public void onSwipeBusinessState() {
        selectedSubCategory = null;
        ignoreSwipes = false;
        categoryPlaceHolderView.setCategoryPlaceholderMode(1);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);
        updatePersonalBusinessHighlight(2);
    }

    /**
     * Drag abandoned: placeholder hidden, both sides dimmed, and the action guard released.
     */
    @Override
    public void onSwipeCancelState() {
        categoryPlaceHolderView.setVisibility(View.GONE);
        updatePersonalBusinessHighlight(0);
        tripActionInProgress = false;
    }

    /**
     * Mirror of onSwipeBusiness with businessSwipe false and code 1 for personal.
     */
    @Override
    public void onSwipePersonal(Trip trip) {
        categoryPlaceHolderView.setVisibility(View.GONE);
        if (ignoreSwipes) {
            return;
        }
        trip.setBusinessSwipe(false);
        pendingTrips.add(trip);
        if (selectedSubCategory != null) {
            trackingService.trackSubCategoryTripEvent(selectedSubCategory);
            trip.setTag(selectedSubCategory);
        } else {
            trackingService.trackCategoryTripEvent(CategoryHelper.getCategoryString(1));
        }
        disposables.add(viewModel.categorizeTrip(1, trip)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Start of a drag toward personal; same resets as the business state with placeholder mode 0
     * and highlight 1.
     */
    @Override
    public void onSwipePersonalState() {
        selectedSubCategory = null;
        ignoreSwipes = false;
        categoryPlaceHolderView.setCategoryPlaceholderMode(0);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);
        updatePersonalBusinessHighlight(1);
    }

    /**
     * Tutorial drag toward business; the tutorial layouts switch to the in-progress arrangement.
     */
    @Override
    public void onSwipeTutorialBusinessBegin() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(3);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);
        updateTutorialLayouts(false);
    }

    /**
     * onFinishTutorial true shows only the finish layout. Otherwise the main tutorial screen and
     * its "got it" button are shown until tutorialSeen becomes true, after which both stay hidden.
     * The main-screen button is hidden in every case.
     */
    private void updateTutorialLayouts(boolean onFinishTutorial) {
        layoutTutorialMainScreen.setVisibility(tutorialSeen || onFinishTutorial ? View.GONE : View.VISIBLE);
        layoutTutorialFinish.setVisibility(onFinishTutorial ? View.VISIBLE : View.GONE);
        layoutBtnTutorialMainScreen.setVisibility(View.GONE);
        layoutBtnTutorialYouGotIt.setVisibility(!tutorialSeen && !onFinishTutorial ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwipeTutorialBusinessState() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(1);
    }

    @Override
    public void onSwipeTutorialPersonalBegin() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(2);
        categoryPlaceHolderView.setVisibility(View.VISIBLE);
        updateTutorialLayouts(false);
    }

    @Override
    public void onSwipeTutorialPersonalState() {
        categoryPlaceHolderView.setCategoryPlaceholderMode(0);
    }

    /**
     * The sample card was classified: clear the stack, show the real empty state, then the finish
     * layout.
     */
    @Override
    public void onSwipeTutorialSelected() {
        categoryPlaceHolderView.setVisibility(View.GONE);
        updateTripCountUi(0, true, false);
        showTripCards(null, false);
        updateTutorialLayouts(true);
    }

    /**
     * Ignored while another delete or undo is pending. The trip is appended for undo before the
     * request; on success the card is swiped off to the personal side, and ignoreSwipes keeps that
     * swipe from also categorizing it.
     */
    @Override
    public void onTripDelete(Trip trip) {
        if (!tripActionInProgress) {
            ignoreSwipes = true;
            tripActionInProgress = true;
            trip.setBusinessSwipe(false);
            pendingTrips.add(trip);
            disposables.add(viewModel.deleteTrip(trip)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        tripActionInProgress = false;
                        if (result.isSucceed()) {
                            placeHolderView.doSwipe(false);
                        } else {
                            // On failure, the entry added above is dropped from the end of the
                            // list.
                            if (pendingTrips != null && !pendingTrips.isEmpty()) {
                                pendingTrips.remove(pendingTrips.size() - 1);
                            }
                        }
                    }));
        }
    }

    @OnClick(R.id.v_tutorial_main_screen)
    public void onTutorialMainScreenClick() {
        layoutTutorialMainScreen.setVisibility(View.GONE);
    }

    @OnClick(R.id.v_tutorial_youve_got_it)
    public void onTutorialYouGotItClick() {
        tutorialSeen = true;
        layoutTutorialMainScreen.setVisibility(View.GONE);
    }

    /**
     * Pops the newest entry before the request so a second tap cannot undo the same trip. Success
     * restores the card in the stack; failure appends it again with businessSwipe false. Example:
     * history [A, B] undoes B; if that fails the history is [A, B] again.
     */
    @OnClick(R.id.undo_last)
    public void onUndoLast() {
        if (!pendingTrips.isEmpty() && !tripActionInProgress) {
            Trip trip = pendingTrips.get(pendingTrips.size() - 1);
            tripActionInProgress = true;
            pendingTrips.remove(pendingTrips.size() - 1);
            disposables.add(viewModel.undoTrip(trip).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                tripActionInProgress = false;
                if (result.isSucceed()) {
                    placeHolderView.undoLastSwipe();
                } else if (pendingTrips != null) {
                    trip.setBusinessSwipe(false);
                    pendingTrips.add(trip);
                }
            }));
        }
    }

    /**
     * Views are rebuilt on every view creation. On first creation onStart has not run, so loading
     * proceeds; when the view is recreated after the fragment started and the app has not gone to
     * the background since, the observers registered earlier stay in place and nothing is
     * reloaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        if (isStarted) {
            return;
        }
        subscribeUserConfigStatus();
        registerObserverDataUpdate();
        loadTripsForDate(getCurrentMileageTime(), true, true);
        observeTotalBusinessTax();
        int countUploadNewTrip = PreferenceUtils.getCountUploadNewTrip(activity);
        // Thresholds are checked in order with one flag each, so at most one dialog per view
        // creation. Example: a count of 65 with the 10-trip flag unset sets that flag and shows
        // the dialog; the 60-trip dialog waits for a later view creation.
        if (countUploadNewTrip >= 10 && !PreferenceUtils.isMaxTrips10(activity)) {
            PreferenceUtils.setMaxTrip10(activity);
            showRateDialog();
        } else if (countUploadNewTrip >= 60 && !PreferenceUtils.isMaxTrips60(activity)) {
            PreferenceUtils.setMaxTrip60(activity);
            showRateDialog();
        } else if (countUploadNewTrip >= 100 && !PreferenceUtils.isMaxTrips100(activity)) {
            PreferenceUtils.setMaxTrip100(activity);
            showRateDialog();
        }
    }

    /**
     * Registers the date, trip-count, vehicle and category observers on this fragment's lifecycle,
     * plus an event-bus subscription that reloads the month when a new trip is tracked. Date
     * emissions are ignored unless this tab is current.
     */
    public void registerObserverDataUpdate() {
        viewModel.getCurrentDateTripView().observe(this, selectedDate -> {
            MenuActivity menuActivity = (MenuActivity) getActivity();
            if (selectedDate == null || menuActivity.currentIndex != 0) {
                return;
            }
            setupActionBarTitle();
            updateSummaryUi(tripSummaries);
            if (!org.apache.commons.lang3.time.DateUtils.isSameDay(currentMileageTime, selectedDate) || tripCountChanged) {
                if (getView() != null) {
                    // The delayed load calls getCurrentMileageTime when it runs, which by then
                    // returns selectedDate because currentMileageTime is assigned just below,
                    // synchronously.
                    getView().postDelayed(() -> loadTripsForDate(getCurrentMileageTime(), true, true), 300);
                }
            }
            currentMileageTime = selectedDate;
            tripCountChanged = false;
        });
        viewModel.getCurrentUnknownTripCount().observe(this, tripCount -> {
            if (tripCount != null) {
                // Example: last stack had 5 cards and the view model reports 4, so
                // tripCountChanged becomes true and the next date emission forces a reload. The
                // empty-state view is shown only when the count is 0.
                tripCountChanged = tripCount != lastTripCount;
                updateTripCountUi(tripCount, tripCount == 0, false);
            }
        });
        viewModel.getUserVehicleData().observe(this, vehicleList -> {
            if (vehicleList != null) {
                vehicles.clear();
                vehicles.addAll(vehicleList);
            }
        });
        // Same merge rule as loadCategories: an empty server list keeps the current one; the
        // overlay is refreshed for whichever side it shows.
        viewModel.getCategoriesLiveData().observe(this, tripCategories -> {
            if (tripCategories != null) {
                if (tripCategories.getPersonals() != null && !tripCategories.getPersonals().isEmpty()) {
                    personalCategories = tripCategories.getListPersonalCategories();
                }
                if (tripCategories.getBusiness() != null && !tripCategories.getBusiness().isEmpty()) {
                    businessCategories = tripCategories.getListBusinessCategories();
                }
                categoriesOverlayView.setCategoriesData(isPersonalCategory ? 1 : 2, isPersonalCategory ? personalCategories : businessCategories);
            }
        });
        // Held in DisposableHolder rather than this fragment's disposables.
        DisposableHolder.add(EventBus.getInstance().register()
                .doOnError(error -> {
                })
                .subscribe(event -> {
                    if (event.equals("EVENT_NEW_TRIP_TRACKED")) {
                        loadTripsForDate(getCurrentMileageTime(), true, true);
                    }
                }));
    }

    /**
     * The month name uses the stored language; calling getCurrentMileageTime here may also
     * initialize the month to now.
     */
    public void setupActionBarTitle() {
        int month = DateUtils.getMonthOfDate(getCurrentMileageTime());
        String monthName = DateUtils.getNameMonthByLocale(month, PreferenceUtils.getLanguage(activity), activity);
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        if (baseActivity != null) {
            baseActivity.setMileageHomeToolbar(monthName);
        }
    }

    /**
     * Rebuilds the stack and count whenever the view model publishes a new unknown-trips list;
     * null emissions are skipped.
     */
    private void observeUnknownTrips() {
        viewModel.getUnknownTripsLiveData().observe(this, trips -> {
            if (trips != null) {
                showTripCards(trips, false);
                updateTripCountUi(trips.size(), true, false);
            }
        });
    }

    /**
     * Requests categories and vehicles; failed or empty results leave the current lists in place.
     */
    private void loadCategories() {
        viewModel.fetchCategories().observe(this, result -> {
            if (result != null && result.isSucceed() && result.data != null) {
                TripCategories tripCategories = result.data;
                if (tripCategories.getPersonals() != null && !tripCategories.getPersonals().isEmpty()) {
                    personalCategories = tripCategories.getListPersonalCategories();
                }
                if (tripCategories.getBusiness() != null && !tripCategories.getBusiness().isEmpty()) {
                    businessCategories = tripCategories.getListBusinessCategories();
                }
                categoriesOverlayView.setCategoriesData(isPersonalCategory ? 1 : 2, isPersonalCategory ? personalCategories : businessCategories);
            }
        });
        viewModel.getUserVehicles().observe(this, result -> {
            if (result != null && result.isSucceed() && result.data != null) {
                vehicles.clear();
                vehicles.addAll(result.data);
            }
        });
    }

    /**
     * The refresh button belongs to the host activity, so it is looked up there and may be absent.
     * A tap reloads trips and forces the summary.
     */
    private void bindRefreshButton() {
        refreshButton = getActivity().findViewById(R.id.btn_refresh);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(view -> loadTripsForDate(getCurrentMileageTime(), true, true));
        }
    }

    /**
     * Card top padding is 25 when the screen is not long, 40 when long and normal-sized, and 60
     * otherwise. The SwipeDecor is built once per fragment and reused when the view is recreated.
     */
    private void setupViews() {
        bindRefreshButton();
        refreshAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotator);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        int paddingTopCardView;
        if (baseActivity != null && !baseActivity.isLongScreenSize()) {
            paddingTopCardView = 25;
        } else if (baseActivity != null && baseActivity.isNormalScreenSize()) {
            paddingTopCardView = 40;
        } else {
            paddingTopCardView = 60;
        }

        if (swipeDecor == null) {
            swipeDecor = new SwipeDecor();
            swipeDecor.setPaddingTop(paddingTopCardView);
            swipeDecor.setSwipeDistToUnRestore(100);
            swipeDecor.setSwipeDistToDisplayMsg(10);
            swipeDecor.setSwipeMaxChangeAngle(2f);
            swipeDecor.setRelativeScale(0.03f);
        }

        // Shows three cards at once, and undo is enabled so undoLastSwipe can bring a card back.
        placeHolderView.getBuilder()
                .setDisplayViewCount(3)
                .setIsUndoEnabled(true)
                .setWidthSwipeDistFactor(5)
                .setHeightSwipeDistFactor(5)
                .setSwipeDecor(swipeDecor);
        // Initial state before any data: loadedFromBackend false keeps the empty-state view
        // hidden.
        updateTripCountUi(0, false, false);
        // A new overlay is created for each view creation and added full-size (-1 is MATCH_PARENT)
        // to the root view.
        categoriesOverlayView = new CategoriesOvelayView(getActivity(), this);
        rootView.addView(categoriesOverlayView, new ViewGroup.LayoutParams(-1, -1));
        categoriesOverlayView.setVisibility(View.GONE);
        setOverlayVisible(false);
    }

    /**
     * Stopping is delayed by 2000 ms, so even a fast load shows the rotation briefly.
     */
    private void setRefreshSpinning(boolean isSpinning) {
        if (isSpinning) {
            refreshButton.startAnimation(refreshAnimation);
        } else {
            refreshButton.postDelayed(() -> refreshButton.clearAnimation(), 2000);
        }
    }

    private void observeTotalBusinessTax() {
        viewModel.getTotalBusinessTax().observe(this, totalBusinessTax -> {
            // Formats the amount with the locale's currency symbol and two decimals, for example
            // symbol "$" and 12.5 giving "$12.50".
            earnedTv.setText(String.format("%s%.2f", ResourceHelper.getCurrencySymbol(getContext()), totalBusinessTax));
        });
    }

    /**
     * The positive action records a review event and opens the store listing.
     */
    private void showRateDialog() {
        ThemeUtils.showAlertDialog(activity, getString(R.string.txt_enjoy_simple), getString(R.string.txt_would_you_like_to_rate), (dialog, which) -> {
            trackingService.trackReviewApp();
            PlayStoreHelper.navigateToGooglePlayStore(activity);
        });
    }

    /**
     * Lazily sets the month to now and tells the view model the matching year and month; later
     * calls return the stored date until onMoveToBackground clears it or the date observer
     * replaces it.
     */
    public java.util.Date getCurrentMileageTime() {
        if (currentMileageTime == null) {
            currentMileageTime = Calendar.getInstance().getTime();
            viewModel.setCurrentTimeTripPage(DateUtils.getYearOfDate(currentMileageTime), DateUtils.getMonthOfDate(currentMileageTime));
        }
        return currentMileageTime;
    }
}

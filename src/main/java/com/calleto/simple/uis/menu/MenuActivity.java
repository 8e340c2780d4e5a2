/*
 * Hosts the main navigation screen. A side drawer lists six pages, and only one fragment is shown
 * at a time in either a card container or a plain container. On creation it registers status
 * broadcasts, starts the profile, settings, tips and trip-summary loads, restores the last
 * selected page and may push the device's address to the profile once. Location, network, battery,
 * permission and trip-quota state all feed one in-app alert, which only the first page shows. Rx
 * subscriptions are added to the shared disposables on resume and cleared on pause, so every
 * request and stream lives only while the screen is resumed.
 */
package com.calleto.simple.uis.menu;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calleto.core.engine.util.PermissionHelper;
import com.calleto.simple.R;
import com.calleto.simple.utils.location.AddressGeocoder;
import com.calleto.simple.utils.location.LocationManager;
import com.calleto.simple.models.Membership;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.helper.NetworkUtils;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PlayStoreHelper;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.helper.EventBus;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.SupportCheckListener;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.services.models.mapper.UserInfoMapper;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.detection.DetectionFragment;
import com.calleto.simple.uis.help.HelpFragment;
import com.calleto.simple.uis.home.MileageFragment;
import com.calleto.simple.uis.menu.view.InAppAlert;
import com.calleto.simple.uis.setting.AccountSettingsFragment;
import com.calleto.simple.uis.setting.memberShipplan.MembershipUpgradeActivity;
import com.calleto.simple.uis.setting.memberShipplan.SimpleUpgradeActivity;
import com.calleto.simple.uis.summary.MonthSummaryActivity;
import com.calleto.simple.uis.summary.MonthlySummariesFragment;
import com.calleto.simple.uis.support.SupportActivity;
import com.calleto.simple.uis.supportsimple.SupportSimpleActivity;
import com.calleto.simple.uis.trip.TripFragment;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Single;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MenuActivity extends BaseActivity<MenuViewModel>
        implements NavigationView.OnNavigationItemSelectedListener,
        MenuAdapter.MenuItemClickListener {

    private static final String TAG = MenuActivity.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.tv_dollar_tripTime)
    TextView tvDollarTrip;

    @BindView(R.id.ll_profile)
    LinearLayout layoutProfile;

    @BindView(R.id.cl_badges)
    ConstraintLayout layoutBadges;

    @BindView(R.id.txt_username)
    TextView txtUserName;

    @BindView(R.id.txt_description)
    TextView txtDescription;

    @BindView(R.id.txt_number_badges)
    TextView txtNumberBadges;

    @BindView(R.id.txt_quota_info)
    TextView txtQuotaInfo;

    @BindView(R.id.btn_like_us)
    Button btnLikeUs;

    @BindView(R.id.btn_support_us)
    Button btnSupportUs;

    @BindView(R.id.btn_unlimited_access)
    Button btnUnlimitedAccess;

    @BindView(R.id.txt_like_simple)
    TextView txtLikeUs;

    @BindView(R.id.txt_description_badge)
    TextView txtDescriptionBadge;

    @BindView(R.id.fragment_container_card_view)
    FrameLayout cardViewContainer;

    @BindView(R.id.fragment_container_foo_view)
    FrameLayout fooViewContainer;

    @BindView(R.id.in_app_alert_view)
    InAppAlert inAppAlertView;

    @BindView(R.id.img_badges)
    ImageView imgBadges;

    @BindView(R.id.blur_overlay_bg)
    View blurOverlayBg;

    @BindView(R.id.overlay_view_toolbar)
    View toolBarOverlay;

    private MenuAdapter adapter;
    private List<MenuNavItem> menuItems;
    /**
     * Fragment cache indexed by drawer position. The capacity of 5 does not limit it: showFragment
     * pads the list to six null slots before indexing, and each slot is filled on first visit and
     * reused afterwards.
     */
    private List<Fragment> fragments = new ArrayList<>(5);
    /**
     * Month numbers of the current year that have trips, followed by the year itself as the last
     * entry. It stays null until the first trip-summary result arrives, and the report button does
     * nothing until then.
     */
    private List<Integer> tripMonths;
    /**
     * The fragment most recently passed to showFragmentWithAnims. Activity results with request
     * codes 1 or 1001 are forwarded to it.
     */
    private Fragment currentFragment2;
    private UserProfile userInfo;
    /**
     * Drawer position of the visible page, 0 to 5. updateInAppAlert, updateTitleClickable and
     * updateDollarTripVisibility read this field rather than the index given to showFragment, so
     * callers set it before showing a page.
     */
    public int currentIndex = 0;
    /**
     * Set only by the battery broadcasts. It is false until a low-battery broadcast arrives, and
     * it is cleared again by a battery-okay broadcast.
     */
    private boolean lowBattery = false;
    public boolean refreshOnResume = true;
    /**
     * When false, updateInAppAlert hides the alert and returns without choosing a type.
     * setUpForOverLayViews toggles it while an overlay is shown.
     */
    private boolean alertsEnabled = true;
    /**
     * True when the membership reports the trip quota as used up or the quota broadcast arrives.
     * It makes the alert chooser pick type 8 when no higher-priority condition applies.
     */
    private boolean tripsQuotaHit = false;

    @Inject
    LocationManager locationHelper;
    
    /**
     * One receiver serves all four registered actions. Each action updates its flag first, then
     * the alert is recomputed from the new state, unless alerts are disabled.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    if (alertsEnabled) {
                        updateInAppAlert();
                    }
                } else if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                    Toast.makeText(context, "Low Battery!!", Toast.LENGTH_LONG).show();
                    lowBattery = true;
                } else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
                    Toast.makeText(context, "Battery's okay!!", Toast.LENGTH_LONG).show();
                    lowBattery = false;
                } else if (intent.getAction().equals("action.RIDES_MAX_QUOTA")) {
                    tripsQuotaHit = true;
                }
                if (alertsEnabled) {
                    updateInAppAlert();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public MenuViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(MenuViewModel.class);
    }

    /**
     * The last position of tripMonths holds the year, not a month, so it is labelled with the year
     * number. Other positions get the localized month name for the stored language. For example,
     * with tripMonths [3, 5, Y], position 1 gives the name of month 5 and position 2 gives "Y".
     */
    private String getMonthLabel(int pos, int month, int year) {
        String language = PreferenceUtils.getLanguage(this);
        return pos != tripMonths.size() - 1 ? DateUtils.getNameMonthByLocale(month, language, this) : String.valueOf(year);
    }

    /**
     * Called from the report confirmation. It shows the progress indicator until the send result
     * arrives. A failure shows the server message as a toast, or an empty toast when there is no
     * message. A success is tracked and confirmed in a dialog that names the month or year sent.
     */
    private void sendEmailReport2(String startDate, String endDate, int year, int pos, int month) {
        showIndicator(true);
        disposables.add(viewModel.sendEmailReport(startDate, endDate, userInfo).subscribe(resource -> {
            showIndicator(false);
            if (!resource.isSucceed()) {
                showToastMessage(resource.message == null ? "" : resource.message);
                return;
            }

            trackingService.trackReporting();

            String month1 = getMonthLabel(pos, month, year);
            ThemeUtils.showOkAlertDialog(this, getString(R.string.txt_sent), String.format(getString(R.string.txt_sent_email_success), month1), null);
        }));
    }

    /**
     * A missing name turns the profile row into a clickable prompt with its description shown. A
     * present name shows the name and makes the row inert.
     */
    private void showUserInfo(UserProfile userInfo) {
        if (userInfo.getName() != null) {
            txtUserName.setText(userInfo.getName());
            txtDescription.setVisibility(View.GONE);
            layoutProfile.setClickable(false);
        } else {
            txtUserName.setText(R.string.txt_what_is_your_name);
            txtDescription.setVisibility(View.VISIBLE);
            layoutProfile.setClickable(true);
        }
    }

    /**
     * DateUtils decides from the tip flag and the count which one of the five callbacks to run.
     * Each callback sets the rate button, the support button and the prompt text together, so the
     * three never disagree.
     */
    private void updateSupportButtons(boolean isTips, int numberDayDown) {
        DateUtils.checkSupportSimpleByCondition(this, isTips, numberDayDown, new SupportCheckListener() {
            @Override
            public void onNumberOfDayDown15() {
                btnLikeUs.setVisibility(View.VISIBLE);
                btnSupportUs.setVisibility(View.GONE);
                txtLikeUs.setVisibility(View.VISIBLE);
                txtLikeUs.setText(R.string.txt_your_review_is_invaluable_to_us);
            }

            @Override
            public void onNumberOfDayDown5() {
                btnLikeUs.setVisibility(View.GONE);
                btnSupportUs.setVisibility(View.GONE);
                txtLikeUs.setVisibility(View.GONE);
            }

            @Override
            public void onNumberOfDayUp() {
                btnLikeUs.setVisibility(View.GONE);
                btnSupportUs.setVisibility(View.VISIBLE);
                txtLikeUs.setVisibility(View.VISIBLE);
                txtLikeUs.setText(R.string.txt_share_simple_with_us);
            }

            @Override
            public void onNumberOfMonthDown() {
                btnLikeUs.setVisibility(View.GONE);
                btnSupportUs.setVisibility(View.VISIBLE);
                txtLikeUs.setVisibility(View.GONE);
            }

            @Override
            public void onNumberOfMonthUp() {
                btnSupportUs.setVisibility(View.GONE);
                btnLikeUs.setVisibility(View.GONE);
                txtLikeUs.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts from a hidden alert and no blur on every call, so a condition that has cleared never
     * leaves a stale alert. Only page 0 shows an alert at all.
     */
    private void updateInAppAlert() {
        inAppAlertView.hideAlert();
        blurOverlayBg.setVisibility(View.GONE);
        if (!alertsEnabled) return;

        if (currentIndex == 0) {
            boolean havePermissions = PermissionHelper.checkRequiredPermissions(this);
            // Alert type codes understood by InAppAlert, checked in order of priority
            int alertType;

            // The first failing check wins. For example, with no network and a low battery the
            // result is type 4, and the battery state is never consulted. Type 7 is chosen when
            // every check passes.
            if (!NetworkUtils.isConnected(this)) {
                alertType = 4;
            } else if (!locationHelper.isGPSAvailable()) {
                alertType = 0;
            } else if (!havePermissions) {
                alertType = 1;
            } else if (!locationHelper.isHighAccuracyLocationMode()) {
                alertType = 2;
            } else if (!PreferenceUtils.getZendriveEnabled(this)) {
                alertType = 3;
            } else if (ResourceHelper.isPowerSaveMode(this)) {
                alertType = 5;
            } else if (lowBattery) {
                alertType = 6;
            } else if (tripsQuotaHit) {
                alertType = 8;
            } else {
                alertType = 7;
            }
            inAppAlertView.showAlertWithType(alertType);
        }
    }

    /**
     * These helpers read currentIndex, so they reflect the page being shown only because every
     * caller assigns currentIndex before calling.
     */
    private void showFragment(int index) {
        updateDollarTripVisibility();
        updateTitleClickable();
        updateInAppAlert();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Padding to six slots lets every case below call get and set on its index without bounds
        // checks. The initial list is empty despite its capacity.
        while (fragments.size() < 6) {
            fragments.add(null);
        }
        switch (index) {
            case 0:
                if (fragments.get(0) != null) {
                    currentFragment2 = fragments.get(0);
                } else {
                    try {
                        // If instantiation throws, the exception is swallowed, the slot stays null
                        // and currentFragment2 keeps the fragment it referred to before.
                        currentFragment2 = MileageFragment.class.newInstance();
                        fragments.set(0, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                // The title is refreshed only on a cached fragment that is already attached. A
                // fresh instance is not attached yet, so the call is skipped for it.
                if (currentFragment2 != null && currentFragment2.isAdded()) {
                    MileageFragment mileageFragment = (MileageFragment) currentFragment2;
                    mileageFragment.setupActionBarTitle();
                }

                hideViewLineToolbar();
                break;
            case 1:
                if (fragments.get(1) != null) {
                    currentFragment2 = fragments.get(1);
                } else {
                    try {
                        currentFragment2 = TripFragment.class.newInstance();
                        fragments.set(1, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                hideViewLineToolbar();
                break;
            case 2:
                if (fragments.get(2) != null) {
                    currentFragment2 = fragments.get(2);
                } else {
                    try {
                        currentFragment2 = MonthlySummariesFragment.class.newInstance();
                        fragments.set(2, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                showViewLineToolbar();
                setTitle(getString(R.string.txt_monthly_summaries));
                break;
            case 3:
                if (fragments.get(3) != null) {
                    currentFragment2 = fragments.get(3);
                } else {
                    try {
                        currentFragment2 = AccountSettingsFragment.class.newInstance();
                        fragments.set(3, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                showViewLineToolbar();
                setTitle(getString(R.string.txt_account_settings));
                break;
            case 4:
                if (fragments.get(4) != null) {
                    currentFragment2 = fragments.get(4);
                } else {
                    try {
                        currentFragment2 = DetectionFragment.class.newInstance();
                        fragments.set(4, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                showViewLineToolbar();
                setTitle(getString(R.string.txt_drive_detection));
                break;
            case 5:
                if (fragments.get(5) != null) {
                    currentFragment2 = fragments.get(5);
                } else {
                    try {
                        currentFragment2 = HelpFragment.class.newInstance();
                        fragments.set(5, currentFragment2);
                    } catch (Exception e) {
                        //Nothing to do
                    }
                }
                showViewLineToolbar();
                setTitle(getString(R.string.txt_help));
                break;
            // An index outside 0 to 5 changes no fragment, and the previous currentFragment2 is
            // shown again below.
            default:
                break;
        }

        // Page 0 uses the card container and every other page uses the other container, so exactly
        // one of the two is visible. The last argument tells showFragmentWithAnims which mode
        // applies.
        cardViewContainer.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        fooViewContainer.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        showFragmentWithAnims(currentFragment2, R.anim.fade_in, R.anim.slide_down, index == 0);
    }

    private void updateTitleClickable() {
        if (tvTitle != null) {
            // Only the mileage page and the trip page make the title tappable. onTitleClick then
            // opens the month summary screen.
            tvTitle.setClickable(currentIndex == 0 || currentIndex == 1);
        }
    }

    private void observeUnclassifiedTrips() {
        // The observer uses the adapter, which setupViews creates later in onCreate. LiveData
        // delivers values only once the activity is started, so the adapter already exists by the
        // first callback. Null counts are ignored.
        viewModel.getCurrentUnknownTripCount().observe(this, numOfUnKnown -> {
            if (numOfUnKnown == null) {
                return;
            }

            adapter.setNumberUnClassified(numOfUnKnown);
            adapter.notifyDataSetChanged();
        });
    }

    private void observeSettings() {
        // A failed or null result shows a toast, possibly an empty one, and leaves the stored
        // settings unchanged.
        viewModel.getCustomizedSetting().observe(this, resource -> {
            if (resource == null || !resource.isSucceed()) {
                showToastMessage(resource != null ? resource.message : "");
                return;
            }

            // The value is read back from SessionManager rather than taken from resource.data
            // directly. A null setting stops processing there.
            SessionManager.getInstance().setUserSetting(resource.data);
            UserSettings userSetting = SessionManager.getInstance().getUserSetting();

            if (userSetting == null) {
                return;
            }

            int colorIndex = userSetting.getThemeIndex();
            PreferenceUtils.setColorTheme(this, colorIndex);
            PreferenceUtils.setLanguage(this, userSetting.getLanguage());
            PreferenceUtils.setMeasurementUnit(this, UserSettings.getMetricsNumber(userSetting.getMetrics()));

            // themeIndex holds the theme this activity was built with. When the saved theme
            // differs, recreate rebuilds the activity so the new theme and language take effect.
            // On the rebuilt instance the indices match, so it does not recreate again.
            if (themeIndex != colorIndex) {
                recreate();
            }
        });
    }

    private void fetchUserInfo() {
        // onErrorReturn turns any failure into a not-found resource, so the stream always ends in
        // the success callback and the null-data check below ignores it.
        disposables.add(viewModel.fetchInfoUser().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).onErrorReturn(throwable -> Resource.notFound())
                .subscribe(resource -> {
                    if (resource == null || resource.data == null) {
                        return;
                    }

                    userInfo = resource.data;
                    showUserInfo(userInfo);

                    // The messaging SDK is identified with the same user id and email that
                    // fetchProfile registers, so whichever result arrives last leaves the same
                    // identity.
                    Intercom.client().registerIdentifiedUser(new Registration()
                            .withUserId(String.valueOf(userInfo.getId()))
                            .withEmail(userInfo.getEmail()));
                }));
    }

    private void observeUserInfo() {
        viewModel.getLiveDataUserInfo().observe(this, userInfo -> {
            if (userInfo != null) {
                showUserInfo(userInfo);
            }
        });
    }

    /**
     * Runtime location permissions are only requested from API 23 on.
     **/
    private void requestLocationPermission() {
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // The request continues without showing any rationale screen.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Whatever the user chose, the alert is recomputed, which shows or clears
                        // the permission alert (type 1).
                        updateInAppAlert();
                    }
                })
                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .check();
    }

    private void fetchProfile() {
        showIndicator(true);

        // Runs on the io scheduler and delivers on the main thread. The progress indicator shown
        // above is hidden when the result arrives.
        disposables.add(viewModel.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    showIndicator(false);
                    if (resource == null || !resource.isSucceed()) {
                        showToastMessage(resource != null ? resource.message : "");
                        return;
                    }

                    Profile profile = resource.data;
                    if(profile == null){
                        return;
                    }
                    // The account fields are saved to preferences only when the response contains
                    // a user. The referral code is saved in either case.
                    User user = profile.getUser();
                    if(user != null){
                        PreferenceUtils.setUserId(this, user.getId());
                        PreferenceUtils.setFirstName(this, user.getFirstName());
                        PreferenceUtils.setLastName(this, user.getLastName());
                        PreferenceUtils.setEmail(this, user.getEmail());
                    }

                    PreferenceUtils.setReferralCode(this, profile.getReferralCode());

                    // The mapped profile replaces the fields shown in the drawer header and is
                    // also what sendEmailReport2 and the report dialog read the email from.
                    userInfo = UserInfoMapper.mapper.fromResponseToData(profile.getUser());
                    showUserInfo(userInfo);
                    Intercom.client().registerIdentifiedUser(new Registration()
                            .withUserId(String.valueOf(userInfo.getId()))
                            .withEmail(userInfo.getEmail()));
                }));
    }

    /**
     * A failed load shows a toast and then falls through to the default button state. An empty or
     * null list hides the badge views before doing the same.
     */
    private void observeTipsHistory() {
        viewModel.getTipsHistory().observe(this, resource -> {
            if (resource == null || !resource.isSucceed()) {
                showToastMessage(resource != null ? resource.message : "");
            } else {
                List<Badges> data = resource.data;
                if (data != null && !data.isEmpty()) {
                    // The tipping time is read from the first element in server order, before the
                    // sort below reorders the list.
                    String tippingTime = data.get(0).getTippingTime();
                    layoutBadges.setVisibility(View.VISIBLE);
                    txtNumberBadges.setText(String.format(getString(R.string.txt_number_badges), data.size()));
                    // Sorting by tipping option in ascending order puts the highest option last,
                    // and that badge supplies the icon and name. For example, options 1, 4 and 2
                    // sort to 1, 2 and 4. Option 4 is shown, and the text names it with 2 others.
                    Collections.sort(data, (o1, o2) -> o1.getTippingOption() - o2.getTippingOption());
                    Badges items = data.get(data.size() - 1);
                    int icon = Badges.getIconByOption(items.getTippingOption());
                    imgBadges.setBackgroundResource(icon);
                    txtDescriptionBadge.setVisibility(View.VISIBLE);
                    String tips = "";
                    int name = Badges.getNameTipByOption(items.getTippingOption());
                    // A zero resource id means no name is known for the option, and the name stays
                    // empty rather than calling getString with zero.
                    if (name != 0) {
                        tips = getString(name);
                    }
                    txtDescriptionBadge.setText(data.size() == 1 ? tips : String.format(getString(R.string.txt_menu_badges), tips, data.size() - 1));
                    Date dateLast = DateUtils.convertStringToDate(tippingTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Date today = new Date();
                    // The months elapsed since that tip choose which support buttons are shown.
                    int numberMonth = DateUtils.differenceInMonths(dateLast, today);
                    updateSupportButtons(true, numberMonth);
                    return;
                }

                layoutBadges.setVisibility(View.GONE);
                txtDescriptionBadge.setVisibility(View.GONE);
            }
            updateSupportButtons(false, 0);
        });
    }

    private void fetchTripSummaries() {
        int year = DateUtils.getCurrentYear();
        showIndicator(true);
        viewModel.fetchTripSummary(year).observe(this, resource -> {
            showIndicator(false);
            if (resource == null || !resource.isSucceed()) {
                showToastMessage(resource != null ? resource.message : "");
                return;
            }
            List<TripSummary> data = resource.data;
            // The list is rebuilt on every emission and always ends with the year, so with no trip
            // data it is just [year]. The report dialog then offers only the whole year.
            tripMonths = new ArrayList<>();
            if (data != null && !data.isEmpty()) {
                for (TripSummary item : data) {
                    tripMonths.add(item.getMonth());
                }
            }
            tripMonths.add(year);
        });
    }

    private void observeMembership() {
        // The membership is stored in SessionManager even when it is null. The views and the quota
        // flag change only for a non-null membership.
        viewModel.fetchUserMembershipInfo().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            SessionManager.getInstance().setUserMembership(resource.data);
            Membership membership = resource.data;
            if (membership != null) {
                // The quota flag follows the server state here, so a renewed quota clears the type
                // 8 alert on the next recompute. The broadcast can only set it.
                tripsQuotaHit = membership.isTripsQuotaHit();
                updateInAppAlert();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The remaining-trip text and the unlimited-access button are shown only to
                // non-premium members, and the two never disagree.
                txtQuotaInfo.setText(getString(R.string.txt_freemium_plan_info, membership.remainingTripCount()));
                txtQuotaInfo.setVisibility(membership.isPremium() ? View.GONE : View.VISIBLE);
                btnUnlimitedAccess.setVisibility(!membership.isPremium() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void syncTripCache() {
        // The event is posted on every emission, whatever the resource holds, so listeners refresh
        // after each sync update.
        viewModel.syncLocalTripCache(this)
                .observe(this, resource -> {
                    // public event
                    EventBus.getInstance().post("EVENT_NEW_TRIP_TRACKED");
                });
    }

    /**
     * The order of these six items defines the positions that showFragment, onItemClick and
     * currentIndex use, from unclassified drives at 0 to help at 5. Reordering them here would
     * show the wrong pages.
     */
    private List<MenuNavItem> createMenuItems() {
        List<MenuNavItem> items = new ArrayList<>();
        MenuNavItem unclassifiedNavItem = new MenuNavItem(R.string.txt_unclassified_drives, true);
        MenuNavItem allDrivesNavItem = new MenuNavItem(R.string.txt_all_drives, false);
        MenuNavItem monthlySummariesNavItem = new MenuNavItem(R.string.txt_monthly_summaries, false);
        MenuNavItem accountSettingsNavItem = new MenuNavItem(R.string.txt_account_settings, false);
        MenuNavItem driveDetectionNavItem = new MenuNavItem(R.string.txt_drive_detection, false);
        MenuNavItem helpNavItem = new MenuNavItem(R.string.txt_help, false);

        items.add(unclassifiedNavItem);
        items.add(allDrivesNavItem);
        items.add(monthlySummariesNavItem);
        items.add(accountSettingsNavItem);
        items.add(driveDetectionNavItem);
        items.add(helpNavItem);

        return items;
    }

    /**
     * One receiver is registered four times with separate filters. The single unregisterReceiver
     * in onDestroy removes all four registrations. The initial alert is computed before the
     * permission request, and that request recomputes it once answered.
     */
    private void registerReceivers() {
        registerReceiver(statusReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        registerReceiver(statusReceiver, new IntentFilter(Intent.ACTION_BATTERY_LOW));
        registerReceiver(statusReceiver, new IntentFilter(Intent.ACTION_BATTERY_OKAY));
        // The trip-quota broadcast comes from this app's home screen only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Protected system broadcasts need no export flag, so only the app-defined action is
            // registered as not exported on API 33 and later.
            registerReceiver(statusReceiver, new IntentFilter("action.RIDES_MAX_QUOTA"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, new IntentFilter("action.RIDES_MAX_QUOTA"));
        }
        // currentIndex still has its default of 0 here, because onCreate restores the saved index
        // only after this method runs.
        updateInAppAlert();
        requestLocationPermission();
    }

    private void observeNetwork() {
        // Each connectivity change triggers an actual internet check. The boolean result is not
        // used, because updateInAppAlert checks connectivity itself.
        disposables.add(ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .flatMapSingle(connectivity -> ReactiveNetwork.checkInternetConnectivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(aBoolean -> updateInAppAlert()));

        // Both subscriptions are created on every resume and cleared in onPause, so events posted
        // while the screen is paused are not handled here.
        disposables.add(EventBus.getInstance().register()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(event -> {
                    if (event instanceof Integer) {
                        int by = (int) event;
                        // Integer event codes posted on the event bus
                        switch (by) {
                            case 1:
                            case 2:
                            case 4:
                                updateInAppAlert();
                                break;
                            case 3:
                                // Event code 3 runs the same logout path as the logout button,
                                // which finishes this activity.
                                onLogoutClick();
                                break;
                        }
                    }
                }));
    }

    /**
     * Resets both the stored badge count and the launcher icon badge, so the two stay in step.
     */
    private void clearBadges() {
        PreferenceUtils.setAppBadgeCount(this, 0);
        ShortcutBadger.removeCount(this);
    }

    private void setupViews() {
        checkAppUpdate();
        // Card mode is set before the first page is shown. That first page is the restored one,
        // which need not be page 0.
        cardMode = true;
        showFragment(currentIndex);
        navigationView.setNavigationItemSelectedListener(this);
        menuItems = createMenuItems();
        adapter = new MenuAdapter(menuItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        layoutBadges.setOnClickListener(view -> {
            drawerLayout.closeDrawers();
            startActivity(new Intent(this, SupportActivity.class));
        });

        // Type 8, the trip quota alert, opens the upgrade screen. For every other type the blur
        // overlay follows whether the alert is firing.
        inAppAlertView.setInAppListener((alertFiring, alertType) -> {
            // 8 is the trips quota alert
            if (alertType == 8) {
                startActivity(new Intent(this, SimpleUpgradeActivity.class));
            } else {
                blurOverlayBg.setVisibility(alertFiring ? View.VISIBLE : View.GONE);
            }
        });

        // The adapter was created with the items' default checked state, so the restored page is
        // marked here. The adapter is not notified, but it has not been laid out yet.
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setChecked(i == currentIndex);
        }
        observeUserInfo();
    }

    private void checkAppUpdate() {
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.setTitleOnUpdateAvailable(R.string.txt_update_available);
        appUpdater.setContentOnUpdateAvailable(R.string.txt_content_update_app);
        appUpdater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        appUpdater.setDisplay(Display.DIALOG);
        // Passing null removes the "do not show again" button, and showAppUpdated(false)
        // suppresses the message when the app is already current, so the dialog appears only when
        // Google Play has an update.
        appUpdater.setButtonDoNotShowAgain(null);
        appUpdater.showAppUpdated(false);
        appUpdater.start();
    }

    private void updateDollarTripVisibility() {
        tvDollarTrip.setVisibility(currentIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Geocoding runs on a new thread, and the profile update runs on io and delivers on the main
     * thread. All of it is added to disposables, so pausing before it finishes cancels it. The
     * flag then stays unset and the next onCreate tries again.
     */
    private void fetchLocationAddress() {
        locationHelper.getLocation(LocationManager.LocationProvider.NETWORK_THEN_GPS,
                new LocationManager.LocationListener() {
                    @Override
                    public void onLocationFound(Location location) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        disposables.add(
                                Single.fromCallable(() -> AddressGeocoder.convertAddressFromLocation(getApplicationContext(),
                                        latitude, longitude))
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(Schedulers.computation())
                                        .doOnError(throwable -> {
                                        })
                                        .subscribe(address -> {
                                            if (address != null) {
                                                String city = address.getLocality();
                                                String state = address.getAdminArea();
                                                String nationality = address.getCountryName();
                                                String zip = address.getPostalCode();


                                                disposables.add(
                                                        viewModel.updateProfile(city, state, zip, nationality)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(result -> {
                                                                    if (result != null && result.isSuccessful()) {
                                                                        // Setting this flag is what stops onCreate from
                                                                        // repeating the address upload on later launches.
                                                                        PreferenceUtils.setUpdateProfile(getApplicationContext(), true);
                                                                    }
                                                                })
                                                );

                                            }
                                        }, throwable -> {
                                        })
                        );
                    }

                    // Without a location nothing is sent, and the flag stays unset for a later
                    // attempt.
                    @Override
                    public void onLocationNotFound() {

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMileageHomeToolbar(getString(R.string.app_name));
        showIconHamburger();
        hideViewLineToolbar();
        MapsInitializer.initialize(this);
        applyGrayStatusBarStyle();
        // Receivers are registered before the views are set up, and that call also computes the
        // first alert and asks for location permission.
        registerReceivers();
        syncTripCache();
        observeUnclassifiedTrips();
        fetchProfile();
        observeSettings();
        observeTipsHistory();
        fetchTripSummaries();
        // The saved index is read before setupViews, so the first showFragment opens the page
        // chosen last time instead of page 0.
        currentIndex = viewModel.getCurrentMenuIndexSelected();
        setupViews();

        // The address upload runs at most until it succeeds once. It needs an available GPS
        // provider.
        if (!PreferenceUtils.isUpdateProfile(this) && locationHelper.isGPSAvailable()) {
            fetchLocationAddress();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (statusReceiver != null) {
            // The field is always non-null. The single call removes all four registrations made in
            // registerReceivers.
            unregisterReceiver(statusReceiver);
        }
    }

    @OnClick(R.id.ll_mileage)
    public void onHomeTripClick() {
        // Marks only the first item as checked, then records and shows page 0 in card mode, the
        // same state onItemClick position 0 ends in.
        for (int i = 0; i < menuItems.size(); i++) {
            MenuNavItem item = menuItems.get(i);

            if (i == 0) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        adapter.notifyDataSetChanged();
        currentIndex = 0;
        viewModel.setCurrentMenuIndexSelected(currentIndex);
        cardMode = true;
        showFragment(0);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onItemClick(View view, int position) {
        cardMode = position == 0;
        currentIndex = position;
        drawerLayout.closeDrawers();
        // The page switch waits 400 ms so the drawer can close before the fragment changes.
        // cardMode and currentIndex are updated at once, so the alert and title helpers already
        // see the new page.
        drawerLayout.postDelayed(() -> {
            if (position != 0) {
                if (position == 1) {
                    viewModel.setTodayTimeTripPage();
                    hideViewLineToolbar();
                }

                for (int i = 0; i < menuItems.size(); i++) {
                    menuItems.get(i).setChecked(position == i);
                }

                adapter.notifyDataSetChanged();
                viewModel.setCurrentMenuIndexSelected(currentIndex);
                showFragment(position);
                return;
            }

            // Position 0 resets the trip page's date to today and then follows the home path,
            // which also persists the index.
            viewModel.setTodayTimeTripPage();
            onHomeTripClick();
        }, 400);
    }

    /**
     * Selections from the NavigationView's own menu only close the drawer. Returning true marks
     * the event as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Back presses are consumed without calling super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onBackClick() {
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.ll_menu_button)
    public void onMenuClick() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.btn_resume_location)
    public void onOpenSettingClick() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @OnClick(R.id.btn_update_button)
    public void onUpdateProfileClick() {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, ProfileUpdateActivity.class));
    }

    @OnClick(R.id.btn_like_us)
    public void onLikeUsClick() {
        drawerLayout.closeDrawers();
        ThemeUtils.showAlertDialog(this, getString(R.string.txt_enjoy_simple), getString(R.string.txt_would_you_like_to_rate),
                (dialogInterface, i) -> {
                    trackingService.trackReviewApp();
                    PlayStoreHelper.navigateToGooglePlayStore(this);
                });
    }

    @OnClick(R.id.btn_support_us)
    public void onSupportUsClick() {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, SupportSimpleActivity.class);
        intent.putExtra("EXTRA_IS_BADGES", false);
        startActivity(intent);
    }

    @OnClick(R.id.btn_unlimited_access)
    public void onUnlimitedUccessClick() {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, MembershipUpgradeActivity.class));
    }

    /**
     * Clears the cached settings, turns tracking off and clears stored login data before opening
     * the login screen. finish removes this activity so back cannot return to it.
     */
    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        // set user setting null
        SessionManager.getInstance().setUserSetting(null);

        TrackingManager.updateTrackingStatus(this, false);
        PreferenceUtils.logout(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * The engine's tracking is enabled on the server first. Local tracking is turned on and the
     * alert recomputed only when that completion arrives.
     */
    public void onResumeDetectionClick() {
        showIndicator(true);

        disposables.add(viewModel.enableEngineTrackingStatus(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    trackingService.turnTrackingOn();
                    showIndicator(false);
                    TrackingManager.updateTrackingStatus(this, true);
                    updateInAppAlert();
                }));
    }

    @OnClick(R.id.btn_report)
    public void onReportClick() {
        if (tripMonths == null) {
            return;
        }

        // Worked example: with tripMonths [3, 5, Y], choosing position 1 reports from day 1 of
        // month 5 to that month's last day. Choosing position 2, the year entry, reports the whole
        // year starting from its first day. In both cases year is the last list entry.
        ThemeUtils.reportDialog(this, String.format(getString(R.string.txt_send_reports_to), PreferenceUtils.getUsername(this)),
                tripMonths, position -> {
                    String startDate;
                    String endDate;
                    String month = "";
                    String alertTitle = "";
                    String alertContent = "";
                    int year = tripMonths.get(tripMonths.size() - 1);
                    int monthPicker = tripMonths.get(position);

                    if (position != tripMonths.size() - 1) {
                        startDate = DateUtils.getDate(year, monthPicker, 1);
                        endDate = DateUtils.getLastDayOfMonth(monthPicker, year);
                    } else {
                        startDate = DateUtils.getDate(year, 1, 1);
                        endDate = DateUtils.getLastYear(year, 1, 1);
                    }

                    month = getMonthLabel(position, monthPicker, year);
                    alertTitle = getString(R.string.txt_send_report);
                    alertContent = getString(R.string.are_you_sure_send_report);

                    // The confirmation shows the month or year label and the profile email, which
                    // is empty when no profile has loaded. Confirming sends the report for the
                    // dates chosen above.
                    ThemeUtils.showAlertDialog(this, alertTitle, String.format(alertContent, month,
                            (userInfo != null ? userInfo.getEmail() : "")), (dialogInterface, i) -> {
                        sendEmailReport2(startDate, endDate, year, position, monthPicker);
                    });
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearBadges();
        // These subscriptions and observers are started again on every resume because onPause
        // clears the disposables. refreshOnResume is set back to true after onTitleClick cleared
        // it.
        observeNetwork();
        fetchUserInfo();
        observeMembership();
        refreshOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here cancels every request still in flight, including report sends, profile
        // fetches and the address upload.
        disposables.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 0 comes back from the month summary opened by onTitleClick and returns to
        // the home page. Codes 1 and 1001 go to the visible fragment.
        if (requestCode == 0) {
            onHomeTripClick();
        } else if (requestCode == 1 || requestCode == 1001) {
            if (currentFragment2 != null) {
                currentFragment2.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick(R.id.tv_title)
    public void onTitleClick() {
        Intent intent = new Intent(this, MonthSummaryActivity.class);
        intent.putExtra("EXTRA_ACTIVITY", R.id.tv_title);
        startActivityForResult(intent, 0);
        // Marks that the coming resume follows this navigation. onResume sets the flag back to
        // true.
        refreshOnResume = false;
    }

    public void onBatterySavingClick() {
        // Battery saver settings exist from API 22, so older devices open the general settings
        // screen instead.
        Intent intent = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                ? new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                : new Intent(Settings.ACTION_SETTINGS);

        startActivity(intent);
    }

    /**
     * The change is posted to the calling thread's looper and runs after the current message. The
     * caller needs a thread with a Looper, normally the main thread. While an overlay animates,
     * alerts are disabled and hidden. Ending it re-enables alerts and recomputes them, and the
     * status bar color and toolbar overlay switch together.
     */
    public void setUpForOverLayViews(boolean animate) {
        Handler mainHandler = new Handler(Looper.myLooper());
        Runnable myRunnable = () -> {
            if (animate) {
                this.alertsEnabled = false;
                inAppAlertView.hideAlert();
            } else {
                this.alertsEnabled = true;
                updateInAppAlert();
            }

            setStatusBarColor(animate ? ContextCompat.getColor(this, R.color.overlay_color) :
                    ThemeUtils.getAttrColor(this, R.attr.colorPrimaryDark));

            toolBarOverlay.setVisibility(animate ? View.VISIBLE : View.GONE);
        };

        mainHandler.post(myRunnable);
    }
}

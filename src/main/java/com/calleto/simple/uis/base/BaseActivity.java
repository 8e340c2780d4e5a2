/*
 * Supplies shared behaviour for the app's activities: dependency injection, a theme and locale
 * taken from the session's user settings or stored preferences, full-screen system UI flags, a
 * common toolbar and loading indicator, and fragment switching. In onCreate the order is inject,
 * get the view model, apply theme and locale, then inflate and bind views. onResume recreates the
 * activity when the session's theme or language no longer matches the values captured at creation.
 * The toolbar views are filled by ButterKnife binding and may be null, so every helper checks them
 * before use. Subclasses supply the layout id and the view model.
 */
package com.calleto.simple.uis.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.DisposableHolder;
import com.calleto.simple.helper.KeyboardUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.analytics.EventTracker;
import com.calleto.simple.uis.home.MileageFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity implements HasSupportFragmentInjector {

    /**
     * True while fragments are shown in the card container; it is set by showFragmentWithAnims and
     * makes setToolbarRightItemWithCost return without changes.
     */
    public boolean cardMode;
    public VM viewModel;
    /**
     * The views from here down are set by BaseActivity_ViewBinding when initViews binds the
     * layout; any view absent from the layout stays null.
     */
    protected View layoutSave;
    protected View layoutCancel;
    protected View layoutToolBar;
    /**
     * Theme index captured in onCreate; onResume compares it with the session's current theme
     * index to decide whether to recreate.
     */
    protected int themeIndex;
    protected View toolBar;
    /**
     * Subscriptions owned by this activity, disposed in onDestroy; once disposed, anything added
     * later is disposed at once.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected View bgStatusBarView;
    protected ImageView arrowTitleImg;
    View rightMenuIcon;
    View progressView;
    public TextView tvTitle;
    View lineView;
    protected TextView tvDollarTrip;
    ProgressBar progressBar;
    ImageView backButon;
    RelativeLayout layoutMenu;
    RelativeLayout layoutBack;
    /**
     * Language captured in onCreate alongside themeIndex; onResume compares it case-insensitively
     * with the session's language.
     */
    private String language;
    /**
     * Used only in card mode: the fragment first placed in card_fragment, which later card-mode
     * calls refresh instead of replacing.
     */
    private Fragment currentFragment;
    /**
     * Assigned from outside by BaseActivityMembersInjector, together with viewModelFactory and
     * fragmentInjector; this class never sets them.
     */
    public EventTracker trackingService;
    public ViewModelProvider.Factory viewModelFactory;
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Gives Dagger the injector that child fragments use, such as BaseFragment.onAttach through
     * AndroidSupportInjection.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Wrapping the base context with ViewPump makes its inflation interceptors apply to every view
     * this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Click target for layout_back, wired in BaseActivity_ViewBinding; it acts like the system
     * back button.
     */
    @Optional
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as AndroidInjection requires, so injected fields
        // such as viewModelFactory are ready when getViewModel runs below.
        injectDependencies();
        super.onCreate(savedInstanceState);
        viewModel = getViewModel();
        // Theme and language come from the session's user setting when one exists, otherwise from
        // stored preferences. setTheme runs here, before setContentView, which it must precede to
        // affect the inflated views.
        if (SessionManager.getInstance().getUserSetting() != null) {
            themeIndex = SessionManager.getInstance().getUserSetting().getThemeIndex();
            setAppTheme(themeIndex);
            language = SessionManager.getInstance().getUserSetting().getLanguage();
        } else {
            themeIndex = PreferenceUtils.getColorTheme(this);
            setAppTheme(themeIndex);
            language = PreferenceUtils.getLanguage(this);
        }
        applyLocale(language);
        // A layout id of 0 means no content is set here, so no views are bound and hideSystemUI is
        // not run from onCreate.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initViews();
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        hideSystemUI();
    }

    /**
     * Builds a fresh Configuration holding only the locale resolved by ResourceHelper and applies
     * it to this activity's resources, so strings loaded afterwards use that language.
     */
    private void applyLocale(String language) {
        Configuration conf = new Configuration();
        conf.locale = ResourceHelper.getLocaleByCountry(language, this);
        getResources().updateConfiguration(conf, null);
    }

    public void applyGrayStatusBarStyle() {
        if (null != toolBar) {
            toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    public void applyWhiteStatusBarStyle() {
        if (null != toolBar) {
            toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    protected abstract int getLayoutId();

    protected TextView getTitleTextView() {
        return tvTitle;
    }

    public abstract VM getViewModel();

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Called from initViews, onResume and whenever the window regains focus, so the same flags
     * hold after returning to the activity.
     */
    public void hideSystemUI() {
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        // Translucent status is turned off first, so the layout flags below decide how content
        // meets the status bar.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        int uiOptions;
        // Screens up to 1280 pixels tall hide the navigation bar in immersive mode and, when
        // bgStatusBarView exists, show it and let content draw under the bars. Taller screens keep
        // the navigation bar and hide that backing view.
        if (!isLongScreenSize()) {
            if (bgStatusBarView != null) {
                bgStatusBarView.setVisibility(View.VISIBLE);
                w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            if (bgStatusBarView != null) {
                bgStatusBarView.setVisibility(View.GONE);
            }
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // From API 23 the light status bar flag is added, which draws dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        View decor = w.getDecorView();
        decor.setSystemUiVisibility(uiOptions);
    }

    public void hideViewLineToolbar() {
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    /**
     * Uses the height of the whole display in pixels from the system resources, not the height of
     * this window. For example, 1920 gives true, while 1280 gives false because the test is
     * strictly greater.
     */
    public boolean isLongScreenSize() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        String TAG = "SCREEN HEIGHT = " + height;
        return (height > 1280);
    }

    /**
     * True only for heights in (1280, 1920]: 1920 is normal, 2560 is long but not normal, and 1280
     * is neither.
     */
    public boolean isNormalScreenSize() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        String TAG = "SCREEN HEIGHT = " + height;
        return (height > 1280 && height <= 1920);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    @Override
    protected void onDestroy() {
        // Disposes this activity's subscriptions, then calls DisposableHolder.dispose(), which
        // BaseFragment.onDestroy also calls.
        super.onDestroy();
        disposables.dispose();
        DisposableHolder.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();

        // Recreates only when a session user setting exists and its theme index or language
        // differs from what onCreate applied; recreate runs onCreate again, which re-reads both
        // values.
        if (SessionManager.getInstance().getUserSetting() != null) {
            int colorThemeIndex = SessionManager.getInstance().getUserSetting().getThemeIndex();
            String language = SessionManager.getInstance().getUserSetting().getLanguage();
            if (themeIndex != colorThemeIndex || !language.equalsIgnoreCase(this.language))
                BaseActivity.this.recreate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumes close the soft keyboard before the normal handling.
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Whatever animations are passed in, this always applies slide_in_from_right and
     * slide_exit_to_left, so the ids given by overridePendingTransitionEnter are replaced as well.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_exit_to_left);
    }

    /**
     * Runs after every startActivity call through the override at the end of this class.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {

    }

    /**
     * UserSettings maps the index to a colour name, which selects the style; for example,
     * "Crimson" selects AppTheme_RED. Any name outside the six cases gives -1, and then setTheme
     * is skipped, so the activity keeps its declared theme.
     */
    public void setAppTheme(int themeIndex) {
        String colorName = UserSettings.getThemeWithColor(themeIndex);
        int themeID;
        switch (colorName) {
            case "Blue":
                themeID = R.style.AppTheme_BLUE;
                break;
            case "Aquamarine":
                themeID = R.style.AppTheme_CYAN;
                break;
            case "Chartreuse":
                themeID = R.style.AppTheme_GREEN;
                break;
            case "Crimson":
                themeID = R.style.AppTheme_RED;
                break;
            case "DeepPink":
                themeID = R.style.AppTheme_PINK;
                break;
            case "BlueViolet":
                themeID = R.style.AppTheme_PURPLE;
                break;

            default:
                themeID = -1;
                break;
        }
        if (themeID != -1) {
            setTheme(themeID);
        }
    }

    /**
     * Does nothing when there is no support action bar or when icon is 0; the drawable is loaded
     * through the given activity.
     */
    public void setIconActionBar(Activity activity, int icon) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (icon != 0) {
                supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, icon));
            }
        }
    }

    /**
     * Home-screen toolbar: shows the right menu icon and the title arrow and hides the trip cost,
     * which is the reverse of setTitle for the first two.
     */
    public void setMileageHomeToolbar(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (rightMenuIcon != null) {
            rightMenuIcon.setVisibility(View.VISIBLE);
        }
        if (arrowTitleImg != null) {
            arrowTitleImg.setVisibility(View.VISIBLE);
        }
        if (tvDollarTrip != null) {
            tvDollarTrip.setVisibility(View.GONE);
        }
    }

    /**
     * Has an effect only on screens taller than 1280 pixels. The value goes straight to
     * Window.setStatusBarColor, so it must be a resolved ARGB colour, not a resource id.
     */
    public void setStatusBarColor(int colorResId) {
        if (isLongScreenSize()) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorResId);
        }
    }

    /**
     * This overload takes a String, so a call with a String argument lands here rather than in
     * Activity.setTitle(CharSequence). It also hides the right menu icon, the title arrow and the
     * trip cost.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (rightMenuIcon != null) {
            rightMenuIcon.setVisibility(View.GONE);
        }
        if (arrowTitleImg != null) {
            arrowTitleImg.setVisibility(View.GONE);
        }
        if (tvDollarTrip != null) {
            tvDollarTrip.setVisibility(View.GONE);
        }
    }

    /**
     * In card mode this does nothing. Otherwise it swaps the right menu icon for the trip cost,
     * shown as the currency symbol followed by the formatted value; for example, 12.5 becomes the
     * symbol plus CommonHelper.formatNumber(12.5).
     */
    public void setToolbarRightItemWithCost(double cost) {
        if (cardMode) {
            return;
        }
        if (rightMenuIcon != null) {
            rightMenuIcon.setVisibility(View.GONE);
        }
        if (tvDollarTrip != null) {
            tvDollarTrip.setVisibility(View.VISIBLE);
            String currency = ResourceHelper.getCurrencySymbol(this) + CommonHelper.formatNumber(cost);
            tvDollarTrip.setText(currency);
        }
    }

    public void showErrorMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores cardMode first, so setToolbarRightItemWithCost sees the new mode even when this
     * method returns early. In card mode only the first call places a fragment in card_fragment.
     * Later calls ignore the passed fragment, skip the commit and instead ask the remembered
     * fragment, cast to MileageFragment, to refresh its data. Outside card mode each call replaces
     * foo_fragment.
     */
    protected void showFragmentWithAnims(Fragment fragment, int animIn, int animOut, boolean cardMode) {
        FragmentTransaction transact = getSupportFragmentManager().beginTransaction();
        transact.setCustomAnimations(animIn, animOut);
        this.cardMode = cardMode;
        if (cardMode) {
            if (currentFragment == null) {
                transact.replace(R.id.card_fragment, fragment);
                currentFragment = fragment;
            } else {
                ((MileageFragment) currentFragment).notifyDataSetChanged();
                return;
            }
        } else {
            transact.replace(R.id.foo_fragment, fragment);
        }

        // Comment out this line if you *don't* want your
        // pages added to the Back stack.
        transact.addToBackStack(null);
        // Commits even after the state has been saved, so this change can be lost if the activity
        // is later restored.
        transact.commitAllowingStateLoss();
    }

    /**
     * Shows the back layout instead of the menu and makes the title non-clickable;
     * showIconHamburger does the reverse.
     */
    public void showIconBack() {
        if (layoutBack != null) {
            layoutBack.setVisibility(View.VISIBLE);
        }
        if (layoutMenu != null) {
            layoutMenu.setVisibility(View.GONE);
        }
        if (tvTitle != null) {
            tvTitle.setClickable(false);
        }
    }

    /**
     * Also swaps the back image when backButon is bound.
     */
    public void showIconBack(int resImage) {
        showIconBack();
        if (backButon != null) {
            backButon.setImageResource(resImage);
        }
    }

    public void showIconHamburger() {
        if (layoutMenu != null) {
            layoutMenu.setVisibility(View.VISIBLE);
        }
        if (layoutBack != null) {
            layoutBack.setVisibility(View.GONE);
        }
        if (tvTitle != null) {
            tvTitle.setClickable(true);
        }
    }

    /**
     * Nothing changes unless both the progress bar and its backing view are bound.
     */
    public void showIndicator(boolean isShow) {
        if (progressBar != null && progressView != null) {
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            progressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showToastMessage(String errorMessage) {

    }

    public void showViewLineToolbar() {
        if (lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every launch made through this method plays the enter transition after the start.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }
}

/*
 * Lets the user pick a color theme from an endlessly scrolling horizontal row of swatches and
 * saves the choice. onCreate sets up the list, then observes the stored user setting. When the
 * setting arrives, the adapter is told which swatch is current, and that call fires onItemClick
 * just as a tap does. Each selection goes through updateTheme, which changes the shared
 * SessionManager setting at once and sends it to the view model off the main thread. On success it
 * records the index in preferences and recreates the activity when the index differs from
 * themeIndex. With EXTRA_ACCOUNT_SETTINGS set, the Next and Later buttons are hidden and a back
 * icon is shown.
 */
package com.calleto.simple.uis.setting.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.model.UserSettings;
import com.calleto.simple.helper.DefaultDataProvider;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.setting.SettingViewModel;
import com.calleto.simple.uis.setting.language.LanguageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThemeActivity extends BaseActivity<SettingViewModel>
        implements ThemeAdapter.ItemClickListener
{
    Button btnLater;
    Button btnNext;
    RecyclerView recyclerView;

    private ThemeAdapter adapter;
    /**
     * Color index of the current choice, or -1 until the setting loads or a swatch is tapped;
     * updateTheme backs out while it is negative.
     */
    private int selectedIndex = -1;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        applyGrayStatusBarStyle();

        setTitle(getString(R.string.custom_title));

        // Dereferences btnNext and btnLater, so those fields must already be bound when this runs.
        applyAccountSettingsMode();

        setupRecyclerView();
        // Runs after setupRecyclerView so the adapter exists when the loaded setting is pushed
        // into it; the observer still null-checks it.
        observeUserSetting();
    }

    private void applyAccountSettingsMode()
    {
        if (getIntent().getBooleanExtra("EXTRA_ACCOUNT_SETTINGS", false)) {
            showIconBack();
            btnNext.setVisibility(View.GONE);
            btnLater.setVisibility(View.GONE);
        }
    }

    /**
     * Applies selectedIndex to the session's setting before the save and persists it through the
     * view model; listener runs on the main thread only after the save succeeds.
     */
    private void updateTheme(ThemeUpdateListener listener)
    {
        // With no loaded setting or no selection there is nothing to save, so the screen is simply
        // closed.
        if (SessionManager.getInstance().getUserSetting() == null || selectedIndex < 0) {
            onBackPressed();
            return;
        }

        // Captured because selectedIndex may change before the request completes; previousIndex is
        // the value restored on failure.
        final int index = selectedIndex;
        final int previousIndex = SessionManager.getInstance().getUserSetting().getThemeIndex();
        SessionManager.getInstance().getUserSetting().setTheme(UserSettings.getThemeWithColor(index));
        showIndicator(true);

        disposables.add(viewModel.updateTheme(SessionManager.getInstance().getUserSetting())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    trackingService.trackChangeTheme(UserSettings.getThemeWithColor(index));
                    showIndicator(false);
                    // Preferences are written only after the save succeeded; ThemeAdapter reads
                    // this value for its first highlight.
                    PreferenceUtils.setColorTheme(this, index);
                    if (listener != null) {
                        listener.onUpdateThemeSuccess();
                    }
                }, throwable -> {
                    showIndicator(false);
                    // Rolls back only if the setting still holds this request's theme. Example:
                    // previous 2, tap 5, then tap 7 before the request for 5 fails;
                    // getThemeIndex() now returns 7, so the revert to 2 is skipped.
                    if (SessionManager.getInstance().getUserSetting() != null
                            && SessionManager.getInstance().getUserSetting().getThemeIndex() == index) {
                        SessionManager.getInstance().getUserSetting().setTheme(UserSettings.getThemeWithColor(previousIndex));
                    }
                }));
    }

    private void observeUserSetting()
    {
        viewModel.fetchUserCustomizeSetting().observe(this, resource -> {
            if (resource != null && resource.isSucceed() && resource.data != null) {
                SessionManager.getInstance().setUserSetting(resource.data);
                selectedIndex = SessionManager.getInstance().getUserSetting().getThemeIndex();

                if (adapter != null) {
                    // setItemSelected also calls the click listener, so this runs onItemClick and
                    // therefore updateTheme with the loaded index.
                    adapter.setItemSelected(selectedIndex);
                }
            }
        });
    }

    private void openLanguageScreen()
    {
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivity(intent);
    }

    private void setupRecyclerView()
    {
        adapter = new ThemeAdapter(DefaultDataProvider.initColor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter reports Integer.MAX_VALUE items, so starting at the middle (1073741823)
        // leaves room to scroll in both directions.
        layoutManager.scrollToPosition(Integer.MAX_VALUE / 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_theme;
    }

    @Override
    public SettingViewModel getViewModel()
    {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    public void onBackClick()
    {
        onBackPressed();
    }

    /**
     * Later and Next do the same thing: both open the language screen.
     */
    public void onLaterClick()
    {
        openLanguageScreen();
    }

    public void onNextClick()
    {
        openLanguageScreen();
    }

    @Override
    public void onItemClick(int position)
    {
        selectedIndex = position;
        // The callback reads selectedIndex when the save finishes, not position; when it equals
        // themeIndex the activity is not recreated.
        updateTheme(() -> {
            if (themeIndex != selectedIndex) {
                setAppTheme(selectedIndex);
                recreate();
            }
        });
    }

    /**
     * Callback for a successful theme save, delivered on the main thread.
     */
    public interface ThemeUpdateListener
    {
        void onUpdateThemeSuccess();
    }
}

/*
 * Lets the user pick an app language from a list and returns the choice to the caller. onCreate
 * reads the stored language, builds LanguageItem rows with the current one checked, and hands them
 * to ChooseLanguageAdapter, which calls onItemClick with the tapped position. A tap writes the
 * language into the session's user setting and saves it through the view model off the main
 * thread. On success it persists the language locally and finishes with RESULT_OK and an
 * EXTRA_LANGUAGE extra.
 */
package com.calleto.simple.uis.setting.language.chooselanguage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calleto.simple.R;
import com.calleto.simple.config.Countries;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.setting.SettingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageActivity extends BaseActivity<SettingViewModel>
        implements ChooseLanguageAdapter.ItemClickListener {

    @BindView(R.id.recycler_view_language)
    RecyclerView recyclerView;

    /**
     * Starts as the stored preference and is replaced on each tap, so onBackClick returns whatever
     * was last tapped, or the stored language if nothing was.
     */
    private String selectedLanguage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_language;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    public void onBackClick() {
        // Back always reports RESULT_OK with the current selection, so the caller receives a
        // language on every exit through this button.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_LANGUAGE", selectedLanguage);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.txt_language));
        showIconBack();

        selectedLanguage = PreferenceUtils.getLanguage(this);
        setupLanguageList();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes Countries.countries(), not the adapter's list, so both must keep
        // the same order.
        selectedLanguage = Countries.countries().get(position);

        // With no user setting, nothing is saved and the screen stays open, but selectedLanguage
        // has already changed.
        if (SessionManager.getInstance().getUserSetting() == null) {
            return;
        }
        SessionManager.getInstance().getUserSetting().setLanguage(selectedLanguage);

        // The save runs on the io scheduler and its result is handled on the main thread. The
        // preference is written and the screen closed only on success; a failure is just logged
        // and the user stays here.
        disposables.add(viewModel.updateTheme(SessionManager.getInstance().getUserSetting())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    trackingService.trackChangeLanguage(selectedLanguage);
                    // Read back from the session setting, which was set to selectedLanguage above.
                    PreferenceUtils.setLanguage(this,
                            SessionManager.getInstance().getUserSetting().getLanguage());

                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_LANGUAGE", selectedLanguage);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }, throwable -> Log.e("ChooseLanguageActivity", "Language update failed", throwable)));
    }

    private void setupLanguageList() {
        List<LanguageItem> itemLanguages = buildLanguageList();
        ChooseLanguageAdapter chooseLanguageAdapter = new ChooseLanguageAdapter(itemLanguages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chooseLanguageAdapter);
        chooseLanguageAdapter.setItemClickListener(this);
    }

    private List<LanguageItem> buildLanguageList() {
        // The stored language, passed through compareAndGetLanguage, is matched case-insensitively
        // against each translated name; e.g. "english" matches "English" and that row is checked.
        // A null result leaves every row unchecked, and every matching entry is checked.
        String curLanguage = PreferenceUtils.getLanguage(this);
        curLanguage = ResourceHelper.compareAndGetLanguage(curLanguage, this);
        String[] languages = getResources().getStringArray(R.array.language_translate);
        List<LanguageItem> itemLanguages = new ArrayList<>();
        for (String language : languages) {
            if (curLanguage != null && curLanguage.equalsIgnoreCase(language)) {
                itemLanguages.add(new LanguageItem(language, true));
            } else {
                itemLanguages.add(new LanguageItem(language, false));
            }
        }
        return itemLanguages;
    }
}

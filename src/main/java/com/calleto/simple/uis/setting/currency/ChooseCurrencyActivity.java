/*
 * Lists currencies for the user to pick from and returns the choice to the calling screen.
 * onCreate reads the saved currency and fills the list, marking the entry that matches it. A tap
 * updates the session's user setting and saves it through SettingViewModel, then stores the
 * currency in preferences and finishes with an EXTRA_CURRENCY result. Going back without a tap
 * returns the currency read at start.
 */
package com.calleto.simple.uis.setting.currency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class ChooseCurrencyActivity extends BaseActivity<SettingViewModel> implements ChooseCurrencyAdapter.OnItemClickListener {

    /**
     * Starts as the preference value and is replaced on each tap, so the back button returns
     * either the last choice or the starting currency.
     */
    private String selectedCurrency;

    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_currency;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.txt_currency));
        showIconBack();
        selectedCurrency = PreferenceUtils.getCurrency(this);
        setupRecyclerView();
    }

    @Override
    public void onBackClick() {
        Intent data = new Intent();
        data.putExtra("EXTRA_CURRENCY", selectedCurrency);
        setResult(RESULT_OK, data);
        onBackPressed();
    }

    private void setupRecyclerView() {
        List<ItemCurrency> currencyList = buildCurrencyList();
        ChooseCurrencyAdapter adapter = new ChooseCurrencyAdapter(currencyList);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pairs entries of currency_list and currency_symbol_list by index, so the symbol array needs
     * at least as many entries as the name array. An entry is checked when the current currency
     * string starts with it. Several entries can be checked if more than one is such a prefix, and
     * a null current currency leaves all unchecked.
     */
    private List<ItemCurrency> buildCurrencyList() {
        String currentCurrency = ResourceHelper.compareAndGetCurrency(PreferenceUtils.getCurrency(this), this);
        String[] currencies = getResources().getStringArray(R.array.currency_list);
        String[] currenciesSymbol = getResources().getStringArray(R.array.currency_symbol_list);
        List<ItemCurrency> currencies_dialog_base = new ArrayList<>();
        for (int i = 0; i < currencies.length; i++) {
            if (currentCurrency != null && currentCurrency.startsWith(currencies[i])) {
                currencies_dialog_base.add(new ItemCurrency(currencies[i], currenciesSymbol[i], true));
            } else {
                currencies_dialog_base.add(new ItemCurrency(currencies[i], currenciesSymbol[i], false));
            }
        }
        return currencies_dialog_base;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The currency comes from Countries.currencies() at the tapped position, not from the
        // adapter's list. The session setting is changed before saving so that the saved object
        // carries the new currency.
        selectedCurrency = (String) Countries.currencies().get(position);
        SessionManager.getInstance().getUserSetting().setCurrency(selectedCurrency);
        // Save the new currency in the user settings, then return it to the caller
        disposables.add(
                viewModel.updateTheme(SessionManager.getInstance().getUserSetting())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // Runs on the main thread after the save succeeds, and preferences and
                            // the result change only here. On failure the stack trace is printed
                            // and the screen stays open.
                            trackingService.trackChangeCurrency(selectedCurrency);
                            PreferenceUtils.setCurrency(this, SessionManager.getInstance().getUserSetting().getCurrency());
                            Intent data = new Intent();
                            data.putExtra("EXTRA_CURRENCY", selectedCurrency);
                            setResult(RESULT_OK, data);
                            onBackPressed();
                        }, Throwable::printStackTrace)
        );
    }
}

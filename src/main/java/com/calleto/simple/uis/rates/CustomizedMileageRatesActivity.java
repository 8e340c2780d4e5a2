/*
 * Lets the user edit the five per-purpose mileage rates (business, personal, medical, moving,
 * charity) and return the saved result to the caller. onCreate reads the customized and standard
 * rates from the intent and looks up the currency symbol, then showStoredRates fills each field
 * with a currency-prefixed value. While the user types, each field's text watcher calls
 * onTextChangeMemo, which puts the prefix back if it was removed. On save, initViews strips the
 * symbol and copies the five numbers into customizedRate, the view model saves it, and the first
 * emission with data is returned as the activity result.
 */
package com.calleto.simple.uis.rates;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.models.UserRate;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Rate;
import com.calleto.simple.uis.base.BaseActivity;

import java.util.Locale;

public class CustomizedMileageRatesActivity extends BaseActivity<MileageRatesViewModel> implements View.OnFocusChangeListener {
    /**
     * Edited in place: initViews overwrites its five values just before saving. It is never null
     * after onCreate.
     */
    private Rate customizedRate;
    /**
     * Source for any field whose customized value is -1. It is read only in showStoredRates.
     */
    private Rate standardRate;
    /**
     * Added in front of every field's text for display, and stripped again by initViews before the
     * value is parsed.
     */
    private String currencySymbol;

    /**
     * These five fields are assigned by CustomizedMileageRatesActivity_ViewBinding, which also
     * attaches a watcher to each one that calls onTextChangeMemo.
     */
    EditText etBusiness;
    EditText etPersonal;
    EditText etMedical;
    EditText etCharity;
    EditText etMoving;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mileage_customized_rates;
    }

    @Override
    public MileageRatesViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(MileageRatesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIconBack();
        setTitle(getString(R.string.custom_millage_rates));

        // These keys match the extras that MileageRatesActivity.onEditClick puts.
        customizedRate = getIntent().getParcelableExtra("rate");
        standardRate = getIntent().getParcelableExtra("rate_standard");
        // Falls back to an empty Rate so that the reads in showStoredRates and initViews always
        // have an object.
        if (customizedRate == null) customizedRate = new Rate();
        currencySymbol = ResourceHelper.getCurrencySymbol(this);
        // This must come after currencySymbol is set, because prefixCurrencySymbol reads it.
        showStoredRates();
    }

    /**
     * Reads the text of each field, removes currencySymbol through CommonHelper, and stores the
     * resulting numbers in customizedRate.
     */
    private void initViews() {
        customizedRate.setBusiness(CommonHelper.getNumberRemoveCharacter(currencySymbol, etBusiness.getText().toString()));
        customizedRate.setCharity(CommonHelper.getNumberRemoveCharacter(currencySymbol, etCharity.getText().toString()));
        customizedRate.setMedical(CommonHelper.getNumberRemoveCharacter(currencySymbol, etMedical.getText().toString()));
        customizedRate.setMoving(CommonHelper.getNumberRemoveCharacter(currencySymbol, etMoving.getText().toString()));
        customizedRate.setPersonal(CommonHelper.getNumberRemoveCharacter(currencySymbol, etPersonal.getText().toString()));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Moves the caret to the end on focus, so typing goes after the prefix and the existing
        // digits instead of before the symbol.
        if (hasFocus) {
            if (v instanceof EditText) {
                EditText tv = (EditText) v;
                tv.setSelection(tv.getText().length());
            }

        }
    }

    /**
     * Called from every field's afterTextChanged. It reformats whichever field has focus, which is
     * the one the user is typing in.
     */
    public void onTextChangeMemo(CharSequence text) {
        if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            prefixCurrencySymbol(text, (EditText) getCurrentFocus());
        }
    }

    /**
     * Bound to the save button. The observer finishes on the first emission that carries data,
     * and returns the result under "user_rate" with RESULT_OK. MileageRatesActivity reads it for
     * request 1001.
     */
    public void saveCustomizedRates() {
        // Must run first so that customizedRate holds the values now on screen rather than the
        // ones loaded in onCreate.
        initViews();
        showIndicator(true);
        viewModel.saveCustomizedRate(customizedRate).observe(this, new Observer<Resource<UserRate>>() {
            @Override
            public void onChanged(Resource<UserRate> rateResource) {
                showIndicator(false);
                // The indicator is hidden on every emission, but the screen stays open until an
                // emission carries data.
                if (rateResource == null || rateResource.data == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("user_rate", new Rate(rateResource.data));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Example with symbol "$": the text "0.58" becomes "$0.58" and the caret moves to the end. The
     * setText call fires the watcher again, but on that pass the text already starts with the
     * symbol, so nothing changes and the calls do not loop.
     */
    private void prefixCurrencySymbol(CharSequence text, EditText etBusiness) {
        if (!text.toString().startsWith(currencySymbol)) {
            etBusiness.setText(String.format(Locale.getDefault(), "%s%s", currencySymbol, text.toString()));
            Selection.setSelection(etBusiness.getText(), etBusiness.getText().length());
        }
    }

    private void showStoredRates() {
        etBusiness.setOnFocusChangeListener(this);
        etCharity.setOnFocusChangeListener(this);
        etPersonal.setOnFocusChangeListener(this);
        etMedical.setOnFocusChangeListener(this);
        etMoving.setOnFocusChangeListener(this);

        // -1 marks a rate that was not customized; fall back to the standard rate then
        Rate rateBusiness = customizedRate.getBusiness() != -1 ? customizedRate : standardRate;
        Rate rateCharity = customizedRate.getCharity() != -1 ? customizedRate : standardRate;
        Rate ratePersonal = customizedRate.getPersonal() != -1 ? customizedRate : standardRate;
        Rate rateMedical = customizedRate.getMedical() != -1 ? customizedRate : standardRate;
        Rate rateMoving = customizedRate.getMoving() != -1 ? customizedRate : standardRate;

        // For example, a business value of 0.58 with symbol "$" shows as "$0.58".
        prefixCurrencySymbol(String.valueOf(rateBusiness.getBusiness()), etBusiness);
        prefixCurrencySymbol(String.valueOf(rateCharity.getCharity()), etCharity);
        prefixCurrencySymbol(String.valueOf(ratePersonal.getPersonal()), etPersonal);
        prefixCurrencySymbol(String.valueOf(rateMedical.getMedical()), etMedical);
        prefixCurrencySymbol(String.valueOf(rateMoving.getMoving()), etMoving);
    }
}

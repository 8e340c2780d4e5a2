/*
 * Shows each purpose's standard rate next to the user's customized rate in a RecyclerView.
 * onCreate sets the unit labels, then calls getIRSRate, which observes the view model. On success
 * it stores the response in SessionManager and PreferenceUtils, keeps rateResponse and irsRate,
 * and builds five rows. On failure it shows DefaultDataProvider rows and a toast. Tapping the edit
 * area or a row's customized cell opens CustomizedMileageRatesActivity with request 1001. Its
 * returned rate is stored in the same places, and showRateList rebuilds the list.
 */
package com.calleto.simple.uis.rates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.DefaultDataProvider;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.models.response.IRSRate;
import com.calleto.simple.services.models.response.Rate;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MileageRatesActivity extends BaseActivity<MileageRatesViewModel> implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * This field and the three views below are assigned by MileageRatesActivity_ViewBinding.
     */
    RecyclerView recyclerView;

    RelativeLayout customizeRate;

    TextView tvPerMile;

    TextView tvPerMileCustomized;

    /**
     * Stays null until a load succeeds. onEditClick refuses to run before then, and showRateList
     * depends on that guard.
     */
    private IRSRate irsRate;
    private RateResponse rateResponse;
    /**
     * Taken from irsRate in getIRSRate and opened by onMoreClick.
     */
    private String irsLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mileage_rates;
    }

    @Override
    public MileageRatesViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(MileageRatesViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by onEditClick. data is null when the editor closes
        // without setting a result.
        if (data != null && resultCode == RESULT_OK && requestCode == 1001) {
            Rate userRate = data.getParcelableExtra("user_rate");
            // Saved in the same two places as on load, then written into rateResponse so that
            // showRateList reads the new values.
            PreferenceUtils.setUserRate(this, userRate);
            SessionManager.getInstance().setUserRate(userRate);
            rateResponse.setCustomizedRate(userRate);
            showRateList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.title_mileage_rates));
        showIconBack();
        customizeRate.setVisibility(View.VISIBLE);
        initViews();
        getIRSRate();
    }

    private void initViews() {
        int measureUnit = PreferenceUtils.getMeasurementUnit(this);
        // 1 is the mile unit
        String perMile = getString(measureUnit == 1 ? R.string.txt_per_mile : R.string.txt_per_km);
        // Both column headers get the same unit label.
        tvPerMile.setText(perMile);
        tvPerMileCustomized.setText(perMile);
    }

    /**
     * Rebuilds the rows from the cached irsRate and rateResponse in the same order as getIRSRate.
     * If irsRate is null the list is empty.
     */
    private void showRateList() {
        List<MileageRateItem> mileageRates = new ArrayList<>();
        if (irsRate != null) {
            mileageRates.add(new MileageRateItem(R.string.business, irsRate.getBusiness(), rateResponse.getCustomizedRate().getBusiness()));
            mileageRates.add(new MileageRateItem(R.string.personal, irsRate.getPersonal(), rateResponse.getCustomizedRate().getPersonal()));
            mileageRates.add(new MileageRateItem(R.string.txt_medical, irsRate.getMedical(), rateResponse.getCustomizedRate().getMedical()));
            mileageRates.add(new MileageRateItem(R.string.txt_moving, irsRate.getMoving(), rateResponse.getCustomizedRate().getMoving()));
            mileageRates.add(new MileageRateItem(R.string.txt_charity, irsRate.getCharity(), rateResponse.getCustomizedRate().getCharity()));
        }
        MileageRatesAdapter rateAdapter = new MileageRatesAdapter(this, mileageRates, this);
        // A new adapter and layout manager are set on each rebuild instead of updating the
        // existing adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getParent()));
        recyclerView.setAdapter(rateAdapter);
    }

    public void getIRSRate() {
        showIndicator(true);
        // The lambda runs on each emission, and each run replaces the adapter.
        viewModel.getIRSRate().observe(this, rateResource -> {
            showIndicator(false);
            List<MileageRateItem> mileageRates = new ArrayList<>();
            if (rateResource != null && rateResource.isSucceed() && rateResource.data != null) {
                // The session and the preferences both get the customized and IRS rates before the
                // local fields are updated.
                SessionManager.getInstance().setUserRate(rateResource.data.getCustomizedRate());
                SessionManager.getInstance().setIrsRate(rateResource.data.getIrsRate());
                PreferenceUtils.setUserRate(this, rateResource.data.getCustomizedRate());
                PreferenceUtils.setIrsRate(this, rateResource.data.getIrsRate());
                rateResponse = rateResource.data;
                irsRate = rateResponse.getIrsRate();
                Rate customizedRate = rateResponse.getCustomizedRate();
                // With no IRS rate the list stays empty and no toast is shown, unlike the failure
                // branch.
                if (irsRate != null) {
                    irsLink = irsRate.getLink();
                    mileageRates.add(new MileageRateItem(R.string.business, irsRate.getBusiness(), customizedRate.getBusiness()));
                    mileageRates.add(new MileageRateItem(R.string.personal, irsRate.getPersonal(), customizedRate.getPersonal()));
                    mileageRates.add(new MileageRateItem(R.string.txt_medical, irsRate.getMedical(), customizedRate.getMedical()));
                    mileageRates.add(new MileageRateItem(R.string.txt_moving, irsRate.getMoving(), customizedRate.getMoving()));
                    mileageRates.add(new MileageRateItem(R.string.txt_charity, irsRate.getCharity(), customizedRate.getCharity()));
                }
            } else {
                mileageRates = DefaultDataProvider.initMileageRate();
                // The toast message is empty when no resource arrived at all.
                showToastMessage(rateResource != null ? rateResource.message : "");
            }
            MileageRatesAdapter rateAdapter = new MileageRatesAdapter(this, mileageRates, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getParent()));
            recyclerView.setAdapter(rateAdapter);
        });
    }


    public void onDashboardClick() {
    }

    public void onEditClick() {
        // Does nothing until a successful load has set rateResponse.
        if (rateResponse == null) return;
        Intent intent = new Intent(this, CustomizedMileageRatesActivity.class);
        // Read by CustomizedMileageRatesActivity.onCreate under these keys.
        intent.putExtra("rate", rateResponse.getCustomizedRate());
        intent.putExtra("rate_standard", rateResponse.getIrsRate());
        startActivityForResult(intent, 1001);
    }

    public void onMoreClick() {
        // Opens irsLink, which is set only by a successful load that included an IRS rate.
        ThemeUtils.startBrowserWithUrl(this, irsLink);
    }

    @Override
    public void onItemClick(Object object, int position) {
        onEditClick();
    }
}

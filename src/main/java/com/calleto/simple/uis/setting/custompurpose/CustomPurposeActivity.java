/*
 * Shows the user's custom trip purposes as two lists, business and personal, and opens the add or
 * edit screen for either kind. getCategories fetches both lists through the settings view model.
 * It runs from onCreate and again from every onResume, so coming back from the add or edit screen
 * reloads both lists. The first successful load creates one adapter per list. Later loads swap the
 * new names into those same adapters. Both navigation methods pass a custom-purpose flag and a
 * business-or-personal flag to the screen they open.
 */
package com.calleto.simple.uis.setting.custompurpose;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.model.TripCategories;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.category.AddCategoryActivity;
import com.calleto.simple.uis.category.CategoryActivity;
import com.calleto.simple.uis.setting.SettingViewModel;

import java.util.List;

public class CustomPurposeActivity extends BaseActivity<SettingViewModel> {

    RecyclerView recyclerBusiness;
    RecyclerView recyclerPersonal;
    private CustomPurposeAdapter businessAdapter;
    private CustomPurposeAdapter personalAdapter;

    public void getCategories() {
        showIndicator(true);
        // The loading indicator is hidden on any response, so a failed fetch does not leave it
        // spinning.
        viewModel.getCategories().observe(this, res -> {
            showIndicator(false);
            // A null response or a failed one shows a toast instead. A null response has no
            // message, so the toast text is empty.
            if (null != res && res.isSucceed()) {
                TripCategories tripCategories = res.data;
                if (null != tripCategories) {

                    List<String> custombusiness = tripCategories.getListBusinessCategories();
                    List<String> custompersonal = tripCategories.getListPersonalCategories();

                    // The first load attaches a layout manager and adapter to each RecyclerView.
                    // Later loads keep them and only replace the name list. notifyDataSetChanged
                    // then redraws every row, because the adapter's setNames does not notify by
                    // itself.
                    if (null == businessAdapter) {
                        businessAdapter = new CustomPurposeAdapter(custombusiness);
                        recyclerBusiness.setLayoutManager(new LinearLayoutManager(CustomPurposeActivity.this.getParent()));
                        recyclerBusiness.setAdapter(businessAdapter);
                    } else {
                        businessAdapter.setNames(custombusiness);
                        businessAdapter.notifyDataSetChanged();
                    }

                    if (null == personalAdapter) {
                        personalAdapter = new CustomPurposeAdapter(custompersonal);
                        recyclerPersonal.setLayoutManager(new LinearLayoutManager(CustomPurposeActivity.this.getParent()));
                        recyclerPersonal.setAdapter(personalAdapter);
                    } else {
                        personalAdapter.setNames(custompersonal);
                        personalAdapter.notifyDataSetChanged();
                    }

                }
            } else {
                showToastMessage((null != res) ? res.message : "");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_purpose;
    }

    @Override
    public SettingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    /**
     * The target screen reads EXTRA_BUSINESS_CUSTOM_PURPOSE to know which list it is adding to.
     * For example, onAddPersonalClick passes false.
     */
    public void navigateToAddCategory(boolean isBusiness) {
        Intent intent = new Intent(this, AddCategoryActivity.class);
        intent.putExtra("EXTRA_IS_CUSTOM_PURPOSE", true);
        intent.putExtra("EXTRA_BUSINESS_CUSTOM_PURPOSE", isBusiness);
        startActivity(intent);
    }

    public void navigateToEditCategory(boolean isBusiness) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("EXTRA_IS_CUSTOM_PURPOSE", true);
        intent.putExtra("EXTRA_BUSINESS_CUSTOM_PURPOSE", isBusiness);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        showIconBack();
        setTitle(getString(R.string.title_custom_purpose));

        getCategories();
    }

    public void onAddBusinessClick() {
        navigateToAddCategory(true);
    }

    public void onAddPersonalClick() {
        navigateToAddCategory(false);
    }

    public void onEditBusinessClick() {
        navigateToEditCategory(true);
    }

    public void onEditPersonalClick() {
        navigateToEditCategory(false);
    }

    /**
     * Android calls onResume right after onCreate, so the first start requests the categories
     * twice. The null-adapter checks make the second result reuse the adapters built by the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCategories();
    }
}

/*
 * Hosts the monthly summaries screen: it supplies the layout, gets the view model through the
 * injected factory, and on creation sets the title and shows the back icon.
 */
package com.calleto.simple.uis.summary;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity;

public class MonthSummaryActivity extends BaseActivity<MonthlySummariesViewModel> {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_month_summary;
  }

  @Override
  public MonthlySummariesViewModel getViewModel() {
    // ViewModelProviders scopes the instance to this activity, so repeated calls return the same
    // object.
    return ViewModelProviders.of(this, viewModelFactory).get(MonthlySummariesViewModel.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.txt_monthly_summaries));
    showIconBack();
  }
}

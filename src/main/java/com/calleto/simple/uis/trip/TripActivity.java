/*
 * Host activity for the trip screen, whose layout holds a fragment with id trip_fragment. It
 * obtains its TripViewModel through the injected factory and forwards activity results to that
 * fragment, but only for request code 1 with RESULT_OK.
 */
package com.calleto.simple.uis.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity;

public class TripActivity extends BaseActivity<TripViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip;
    }

    @Override
    public TripViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(TripViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward only successful results of request 1 to the trip fragment
        if (resultCode == Activity.RESULT_OK && (requestCode == 1)) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.trip_fragment);
            // If no fragment is in the container the result is dropped.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

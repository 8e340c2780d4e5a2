/*
 * Entry screen for signed-out users that only routes onward. The let-start view opens sign-up and
 * the sign-in view opens login. Neither handler finishes this activity, so back returns here.
 */
package com.calleto.simple.uis.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.authen.SignupActivity;
import com.calleto.simple.uis.base.BaseActivity;

public class GetStartActivity extends BaseActivity<OnboardingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_start;
    }

    @Override
    public OnboardingViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
    }

    public void onLetStartClick() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    /**
     * Opens LoginActivity. The binding calls this from the signin_tv view.
     */
    public void onSignUpClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}

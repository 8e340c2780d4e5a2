/*
 * Support screen offering three actions: rate the app, share a referral link, and send feedback by
 * email. The three ConstraintLayout buttons and their click methods are wired by the generated
 * view binding. onCreate only styles the status bar, sets the title and shows the back icon once
 * the base onCreate has run.
 */
package com.calleto.simple.uis.supportsimple;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.CommonHelper;
import com.calleto.simple.helper.PlayStoreHelper;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.base.BaseViewModel;

public class SupportSimpleActivity extends BaseActivity<BaseViewModel> {

    ConstraintLayout btnRateUs;

    ConstraintLayout btnShareWithFriend;

    ConstraintLayout btnShareYourFeedBack;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_simple;
    }

    @Override
    public BaseViewModel getViewModel() {
        // No screen-specific view model; the plain base type is obtained through the injected
        // factory.
        return ViewModelProviders.of(this, viewModelFactory).get(BaseViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyGrayStatusBarStyle();
        setTitle(getString(R.string.title_support_simple));
        showIconBack();
    }

    public void onRateUsNowClick() {
        // Tracking and store navigation run only when the dialog's callback fires, not on the
        // button click itself.
        ThemeUtils.showAlertDialog(this,
                getString(R.string.txt_enjoy_simple),
                getString(R.string.txt_would_you_like_to_rate),
                (dialogInterface, i) -> {
                    trackingService.trackReviewApp();
                    PlayStoreHelper.navigateToGooglePlayStore(SupportSimpleActivity.this);
                });
    }

    public void onShareWithFriendClick() {
        trackingService.trackShareReferral();
        String refCode = PreferenceUtils.getReferralCode(this);
        int userId = PreferenceUtils.getUserId(this);
        // When no referral code is stored, one is generated from the user id; the code is
        // formatted into the referral link, which is then formatted into the share text.
        ThemeUtils.shareToMultipleApp(this, getString(R.string.referral_text_content,
                getString(R.string.referral_link, refCode == null ? CommonHelper.generateReferralCode(userId) : refCode)));
    }

    public void onShareYourFeedbackClick() {
        ThemeUtils.sendEmail(this, "info@company.example");
    }
}

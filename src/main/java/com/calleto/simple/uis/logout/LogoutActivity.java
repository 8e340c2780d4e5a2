/*
 * Signs the user out from a single logout button, after first checking the stored profile name. A
 * user whose stored first and last names are both empty is sent to update the profile instead.
 * Otherwise local state is cleared and the app moves to the login screen with the signed-in
 * activities closed.
 */
package com.calleto.simple.uis.logout;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.services.engine.TrackingManager;
import com.calleto.simple.uis.authen.LoginActivity;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.setting.SettingViewModel;
import com.calleto.simple.uis.updateinfo.ProfileUpdateActivity;

public class LogoutActivity extends BaseActivity<SettingViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public SettingViewModel getViewModel() {
        // The provider returns the same SettingViewModel for this activity across configuration
        // changes.
        return ViewModelProviders.of(this, viewModelFactory).get(SettingViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.txt_sign_out));

        showIconBack();
    }

    public void onLogoutClick() {

        String firstName = PreferenceUtils.getFirstName(this);
        String lastName = PreferenceUtils.getLastName(this);

        // Both names must be non-null and empty: "" and "" shows the dialog, while a null name or
        // any non-empty name goes straight to logout.
        if (firstName != null && firstName.isEmpty() && lastName != null && lastName.isEmpty()) {
            ThemeUtils.showAlertDialog(this, getString(R.string.msg_update_profile), (dialog, which) -> {
                dialog.dismiss();
                startActivity(new Intent(this, ProfileUpdateActivity.class));
            });
        } else {
            viewModel.updateDefaultMenuIndex();
            viewModel.clearCacheDataLocal();
            SessionManager.getInstance().setUserSetting(null);
            TrackingManager.updateTrackingStatus(this, false);
            PreferenceUtils.logout(this);
            startActivity(new Intent(this, LoginActivity.class));
            // LoginActivity, started above, survives finishAffinity, which closes this activity
            // and those below it sharing its affinity, so Back cannot reach signed-in screens.
            finishAffinity();
        }
    }
}

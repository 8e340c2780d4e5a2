/*
 * Reset-password screen reached from ForgotPasswordActivity. onCreate reads the user id from the
 * EXTRA_USERID extra. A tap on the update button validates the access code, the new password and
 * its retyped copy with Saripaar. Only when every rule passes are the id, code and new password
 * sent; success opens LoginActivity and finishes this screen, and a failed response shows its
 * error text.
 */
package com.calleto.simple.uis.authen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResetPasswordActivity extends BaseActivity<AuthViewModel> implements Validator.ValidationListener{

    /**
     * Stays 0 if getIntent() returns null, and becomes -1 when the intent lacks the extra; either
     * value is sent as it is.
     */
    private int userId;

    private Validator validator;

    @NotEmpty
    EditText edtAccessCode;

    @Password
    EditText edtPassword;

    @ConfirmPassword
    EditText edtRetypePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public AuthViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.title_activity_update_password));
        getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.onBoardTextColor));
        showIconBack();
        Intent intent = getIntent();
        if(intent != null) {
            // The key must match the one ForgotPasswordActivity puts.
            userId = intent.getIntExtra("EXTRA_USERID", -1);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    public void onUpdatePasswordClick(){
        validator.validate();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The call runs on the io scheduler and its result on the main thread; no progress
        // indicator is shown while it runs.
        disposables.add(
                viewModel
                        .updatePassword(userId, edtAccessCode.getText().toString(), edtPassword.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    if(response != null && response.isSuccessful()) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        // Removes this screen from the back stack once LoginActivity is started.
                        finish();
                    } else {
                        showErrorMessage(response != null ? response.getResponseError() : "");
                    }
                }));
    }
}

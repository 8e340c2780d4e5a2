/*
 * Forgot-password screen. A tap on the reset button runs Saripaar validation over the annotated
 * email field, and only on success asks the view model to send a reset request. Failed rules are
 * shown on the offending text field, or as a toast for any other view. A successful response
 * carries the user id, which is passed to ResetPasswordActivity as the EXTRA_USERID extra while
 * this screen stays on the back stack.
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
import com.mobsandgeeks.saripaar.annotation.Email;
import com.calleto.simple.R;
import com.calleto.simple.services.models.response.ForgotPasswordResponse;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForgotPasswordActivity extends BaseActivity<AuthViewModel> implements Validator.ValidationListener {

    /**
     * The Validator checks this field through the annotation; the view binding assigns it, so it
     * is null before binding and after unbind.
     */
    @Email
    EditText edtEmail;

    private Validator validator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public AuthViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();
        setTitle(getString(R.string.title_activity_forgot_password));
        getTitleTextView().setTextColor(ContextCompat.getColor(this, R.color.onBoardTextColor));
        showIconBack();
        // validate() gives no return value; results arrive only through onValidationFailed and
        // onValidationSucceeded below.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * Called by the binding's debounced click listener; the request itself starts only from
     * onValidationSucceeded.
     */
    public void onResetClick(){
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
        showIndicator(true);
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is kept in the activity's disposables container.
        disposables.add(viewModel
                .requestResetPassword(edtEmail.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                    showIndicator(false);
                    // A successful response with a null body hides the indicator but neither
                    // navigates nor shows an error.
                    if(response != null && response.isSuccessful()) {
                        ForgotPasswordResponse body = response.body;
                        if(body != null) {
                            int userId = body.getUserId();
                            Intent intent = new Intent(this, ResetPasswordActivity.class);
                            // ResetPasswordActivity reads this same key, with -1 as its default,
                            // so both strings must match.
                            intent.putExtra("EXTRA_USERID", userId);
                            startActivity(intent);
                        }
                    } else {
                        // A null response falls back to an empty message.
                        showErrorMessage(response != null ? response.getResponseError() : "");
                    }
                }, (throwable) -> {
                    showIndicator(false);
                    showErrorMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
                }));
    }
}

/*
 * Lets the user enter a first name, last name and password, checks them with Saripaar field
 * annotations, and sends them to the view model's updateProfile along with an address looked up
 * from the device location. onCreate starts a GPS lookup. A found location is turned into an
 * address off the main thread, and four address fields are stored back on the main thread. These
 * fields stay null if no location or address is found, or if the user submits first. Tapping sign
 * up runs the validator, which calls onValidationSucceeded or onValidationFailed. On success the
 * names returned by the server are saved to preferences and the screen closes. appLocationManager
 * and the view fields have no initializers: the members injector and the view binding class assign
 * them.
 */
package com.calleto.simple.uis.updateinfo;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.calleto.simple.R;
import com.calleto.simple.utils.location.AddressGeocoder;
import com.calleto.simple.utils.location.LocationManager;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.services.models.response.Profile;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.uis.authen.AuthViewModel;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfileUpdateActivity extends BaseActivity<AuthViewModel> implements Validator.ValidationListener {
    private static final String TAG = ProfileUpdateActivity.class.getSimpleName();

    @NotEmpty
    EditText firstNameEditText;
    @NotEmpty
    EditText lastNameEditText;
    @Password
    EditText passwordEditText;
    Button btnSignUp;

    /**
     * Assigned by ProfileUpdateActivityMembersInjector. onCreate calls loadLocationAddress, which
     * dereferences it, so it must be set before then.
     */
    LocationManager appLocationManager;

    private Validator validator;
    /**
     * These four address parts are written only on the main thread by loadLocationAddress. They
     * are passed to updateProfile as they are, so they are null when no address has been found.
     */
    private String locality;
    private String adminArea;
    private String postalCode;
    private String countryName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public AuthViewModel getViewModel() {
        // The provider is scoped to this activity, so repeated calls return the same AuthViewModel
        // instance for the activity.
        return ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel.class);
    }

    @Override
    public void onBackClick() {
        hideKeyboard();
        // Waits 300 ms after hiding the keyboard before going back, then calls onBackPressed on
        // the main thread. Adding the timer to disposables lets it be cancelled with the
        // activity's other subscriptions.
        disposables.add(Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onBackPressed()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyGrayStatusBarStyle();

        setTitle(getString(R.string.txt_about_you));
        showIconBack();

        loadLocationAddress();
        validator = new Validator(this);
        validator.setValidationListener(this);
        observeKeyboardVisibility();
    }

    private void observeKeyboardVisibility() {
        // Hides the sign-up button while the soft keyboard is open and shows it again when the
        // keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> btnSignUp.setVisibility(isOpen ? View.GONE: View.VISIBLE));
    }

    private void loadLocationAddress() {
        appLocationManager.getLocation(LocationManager.LocationProvider.GPS, new LocationManager.LocationListener() {
            @Override
            public void onLocationFound(Location loc) {
                // Copies the coordinates into final locals so the geocoding lambda can capture
                // them.
                final double latitude = loc.getLatitude();
                final double longitude = loc.getLongitude();
                // The conversion runs on a new thread and its result is observed on the main
                // thread. Both error handlers are empty, so a failed lookup leaves the address
                // fields as they were.
                disposables.add(Single.fromCallable(() -> AddressGeocoder.convertAddressFromLocation(getApplicationContext(), latitude, longitude))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {

                        })
                        .subscribe(address -> {
                            // A null address leaves all four fields unchanged rather than clearing
                            // them.
                            if (address != null) {
                                locality = address.getLocality();
                                adminArea = address.getAdminArea();
                                countryName = address.getCountryName();
                                postalCode = address.getPostalCode();
                            }
                        }, throwable -> {
                        })
                );
            }

            // With no location, the address fields stay null.
            @Override
            public void onLocationNotFound() {
            }
        });
    }

    public void onSignUp() {
        // Validation results arrive through the listener set in onCreate, not as a return value.
        validator.validate();
    }

    public boolean onTouch() {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block the
        // normal touch handling of the parent layout.
        return false;
    }

    @Override
    public void onValidationSucceeded() {
        // The indicator is hidden as the first step of the result handler, before success and
        // failure are told apart.
        showIndicator(true);
        // The field texts are read on the main thread when the call is built; only the request
        // itself runs on the io scheduler.
        disposables.add(viewModel.updateProfile(
                firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                passwordEditText.getText().toString(),
                locality, adminArea, postalCode, countryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showIndicator(false);
                    // A null result shows an empty error message. A non-null failure or an empty
                    // body shows the response's own error text.
                    if (result == null || !result.isSuccessful() || result.body == null) {
                        showErrorMessage(result != null ? result.getResponseError() : "");
                        return;
                    }
                    handleProfileUpdated(result.body);
                }));

    }

    /**
     * Stores the names from the server's response, not the typed ones, and then closes the screen
     * with finish().
     */
    private void handleProfileUpdated(Profile result) {
        final User user = result.getUser();
        PreferenceUtils.setFirstName(this, user.getFirstName());
        PreferenceUtils.setLastName(this, user.getLastName());
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is shown on its own view: inline on an EditText, otherwise as a long toast.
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

}

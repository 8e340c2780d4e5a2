/*
 * Declares a Dagger subcomponent that injects a ForgotPasswordActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.authen.ForgotPasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ForgotPasswordActivity> {}

}

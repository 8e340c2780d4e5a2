/*
 * Injector contract for ResetPasswordActivity; its nested factory creates an injector for each
 * activity instance passed in.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.authen.ResetPasswordActivity;

import dagger.android.AndroidInjector;

public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {
    interface ResetPasswordActivitySubcomponentFactory extends AndroidInjector.Factory<ResetPasswordActivity>{}
}

/*
 * Injector contract for NotificationRequestActivity; the nested factory yields an injector bound
 * to each activity instance it is given.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.onboarding.NotificationRequestActivity;

import dagger.android.AndroidInjector;

public interface NotificationRequestActivitySubcomponent extends AndroidInjector<NotificationRequestActivity> {
    interface NotificationRequestActivitySubcomponentFactory extends AndroidInjector.Factory<NotificationRequestActivity>{}
}

/*
 * Declares a Dagger subcomponent that injects a DeleteCategoryActivity, created for each activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.category.DeleteCategoryActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DeleteCategoryActivitySubcomponent extends AndroidInjector<DeleteCategoryActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<DeleteCategoryActivity> {}

}

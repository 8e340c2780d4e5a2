/*
 * Declares a Dagger subcomponent that injects an AddCategoryActivity, created per activity
 * instance by the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.category.AddCategoryActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddCategoryActivitySubcomponent extends AndroidInjector<AddCategoryActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<AddCategoryActivity> {}

}

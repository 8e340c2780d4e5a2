/*
 * Declares a Dagger subcomponent that injects a CategoryActivity, created per activity instance by
 * the nested factory interface.
 */
package com.calleto.simple.di2;

import com.calleto.simple.uis.category.CategoryActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {

    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CategoryActivity> {}

}

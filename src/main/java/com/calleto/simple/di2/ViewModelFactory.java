/*
 * Creates ViewModels for a ViewModelProvider by looking up the requested class in an injected map
 * of providers. An exact key match wins. Otherwise the first entry whose key is a subtype of the
 * requested class is used, taken in the map's iteration order.
 */
package com.calleto.simple.di2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>,
            Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>,
            Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // fall back to the first provider registered for a subtype of the requested class
            for (Map.Entry<Class<? extends ViewModel>,
                    Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // Neither an exact nor a subtype match was found, so a class absent from the map fails
        // here instead of yielding null.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The unchecked cast rests on the provider having been chosen by the requested class
            // or a subtype; any exception while building is rethrown wrapped in RuntimeException.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

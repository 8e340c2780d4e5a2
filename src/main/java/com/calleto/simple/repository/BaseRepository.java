/*
 * Stores the APIService for subclasses. realm is not assigned here and stays null unless a
 * subclass sets it.
 */
package com.calleto.simple.repository;

import android.content.Context;

import com.calleto.simple.services.api.APIService;

import io.realm.Realm;

public class BaseRepository {
    protected Realm realm;
    protected APIService apiService;

    public BaseRepository(Context context, APIService apiService) {
        this.apiService = apiService;
    }
}

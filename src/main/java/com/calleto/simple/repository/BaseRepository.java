package com.calleto.simple.repository;

import android.content.Context;

import com.calleto.simple.services.api.APIService;

import io.realm.o_2;

/**
 * Base for repositories; keeps the API service passed at construction.
 */
public class BaseRepository {
    protected o_2 realm;
    protected APIService apiService;

    public BaseRepository(Context context, APIService apiService) {
        this.apiService = apiService;
    }
}

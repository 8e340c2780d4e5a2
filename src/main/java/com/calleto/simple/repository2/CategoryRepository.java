package com.calleto.simple.repository2;

import android.content.Context;

import com.calleto.simple.models.CategoryRequest;
import com.calleto.simple.repository.BaseRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.result.ApiResponse;

import io.reactivex.Completable;

/**
 * Adds and removes categories on the server. Nothing is cached locally.
 */
public class CategoryRepository extends BaseRepository implements com.calleto.simple.repository.CategoryRepository {

    public CategoryRepository(Context context, APIService apiService) {
        super(context, apiService);
    }

    @Override
    public Completable deleteCategory(int type, String category) {
        CategoryRequest payload = new CategoryRequest();
        payload.setType(type);
        payload.setCategory(category);
        // The error is folded into an ApiResponse and fromSingle drops the value, so this
        // completes whether the call succeeded or not. No schedulers are applied.
        return Completable.fromSingle(apiService.removeCategory(payload).onErrorReturn(ApiResponse::new));
    }

    @Override
    public Completable addCategory(int type, String category) {
        CategoryRequest payload = new CategoryRequest();
        payload.setType(type);
        payload.setCategory(category);
        return Completable.fromSingle(apiService.addCategory(payload).onErrorReturn(ApiResponse::new));
    }

}

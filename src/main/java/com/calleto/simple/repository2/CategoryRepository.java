/*
 * Sends category add and remove requests through the API service and turns each reply into a
 * Completable. Both public methods build a CategoryRequest from the type and name, then pass the
 * response to completeIfSuccessful. That helper completes when the reply is successful and
 * otherwise fails with an IOException that carries the server's error text.
 */
package com.calleto.simple.repository2;

import android.content.Context;

import com.calleto.simple.models.CategoryRequest;
import com.calleto.simple.repository.BaseRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.result.ApiResponse;

import io.reactivex.Completable;

import java.io.IOException;

public class CategoryRepository extends BaseRepository implements com.calleto.simple.repository.CategoryRepository {

    public CategoryRepository(Context context, APIService apiService) {
        super(context, apiService);
    }

    @Override
    public Completable deleteCategory(int type, String category) {
        CategoryRequest payload = new CategoryRequest();
        payload.setType(type);
        payload.setCategory(category);
        // A failed call arrives as an unsuccessful ApiResponse and is passed on as an error.
        // No schedulers are applied.
        return apiService.removeCategory(payload).flatMapCompletable(CategoryRepository::completeIfSuccessful);
    }

    @Override
    public Completable addCategory(int type, String category) {
        CategoryRequest payload = new CategoryRequest();
        payload.setType(type);
        payload.setCategory(category);
        return apiService.addCategory(payload).flatMapCompletable(CategoryRepository::completeIfSuccessful);
    }

    /**
     * Shared by both calls, so the wildcard type accepts either endpoint's response. The body of a
     * successful reply is ignored, and only its status decides between completion and error.
     */
    private static Completable completeIfSuccessful(ApiResponse<?> response) {
        return response.isSuccessful() ? Completable.complete()
                : Completable.error(new IOException(response.getResponseError()));
    }

}

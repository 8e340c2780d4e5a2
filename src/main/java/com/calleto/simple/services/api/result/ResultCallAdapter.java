/*
 * Turns each Retrofit Call into a Single that always succeeds with an ApiResponse. HTTP replies of
 * any code go through the Response constructor and transport failures through the Throwable one.
 * Callers therefore read errors from the ApiResponse, and onError is never used.
 */
package com.calleto.simple.services.api.result;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CallAdapter that delivers every call, failed or not, as an {@link ApiResponse} through a single.
 */
public class ResultCallAdapter<R> implements CallAdapter<R, Single<ApiResponse<R>>> {
    private final Type type;

    public ResultCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        // The body type Retrofit converts the reply into.
        return type;
    }

    @Override
    public Single<ApiResponse<R>> adapt(final Call<R> call) {
        return new Single<ApiResponse<R>>() {
            AtomicBoolean subscribed = new AtomicBoolean(false);


            @Override
            protected void subscribeActual(SingleObserver<? super ApiResponse<R>> observer) {
                // Disposing the subscription cancels the underlying call.
                observer.onSubscribe(Disposables.fromAction(call::cancel));
                // A Retrofit Call can be enqueued only once, so only the first subscription starts
                // it; later subscribers get onSubscribe but no result.
                if(subscribed.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            observer.onSuccess(new ApiResponse<R>(response));
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            // Transport failures also arrive through onSuccess, as an ApiResponse
                            // with code 500.
                            observer.onSuccess(new ApiResponse<R>(throwable));
                        }
                    });
                }
            }
        };
    }
}

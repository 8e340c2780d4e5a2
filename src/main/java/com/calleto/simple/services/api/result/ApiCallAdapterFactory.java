package com.calleto.simple.services.api.result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Hands Retrofit a {@link ResultCallAdapter} for every service method declared as
 * Single&lt;ApiResponse&lt;T&gt;&gt;, with T as the body type; other return types are left to other
 * factories.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Single.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) != ApiResponse.class || !(responseType instanceof ParameterizedType)) {
            return null;
        }
        return new ResultCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) responseType));
    }
}

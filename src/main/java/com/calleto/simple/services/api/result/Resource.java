/*
 * Carries a Status2, an optional payload and an optional message, built through the static
 * factories: SUCCESS holds data and ERROR holds a message or nothing.
 */
package com.calleto.simple.services.api.result;

import lombok.NonNull;

public class Resource<T> {
    @NonNull
    public final Status2 status;

    public final T data;

    public final String message;

    // the code is not kept
    public Resource(@NonNull Status2 status, T data, int code) {
        this.status = status;
        this.data = data;
        this.message = null;
    }

    public Resource(@NonNull Status2 status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean isSucceed() {
        return status == Status2.SUCCESS;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status2.SUCCESS, data, null);
    }

    public static <T> Resource<T> errorMsg(String msg) {
        return new Resource<>(Status2.ERROR, null, msg);
    }

    /**
     * Yields ERROR with null data and a null message, through the int constructor.
     */
    public static <T> Resource<T> notFound() {
        return new Resource<T>(Status2.ERROR, null, 400);
    }
}

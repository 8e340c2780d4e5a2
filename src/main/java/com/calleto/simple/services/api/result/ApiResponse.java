/*
 * Wraps the outcome of one Retrofit call, or the Throwable that stopped it, in one value: the HTTP
 * code, the body on success, a message and an ApiError on failure, and the rel-to-URL pairs of a
 * Link header. Error replies with code 401 or 403 also post 3 to the EventBus. getResponseError
 * returns the ApiError text when there is one and falls back to the message.
 */
package com.calleto.simple.services.api.result;

import android.util.ArrayMap;

import com.calleto.simple.helper.EventBus;
import com.calleto.simple.services.models.response.ApiError;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ApiResponse<T> {
    /**
     * Captures the URL between angle brackets and the alphanumeric rel value, so <p2>; rel="next"
     * gives group 1 p2 and group 2 next.
     */
    private static final Pattern LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

    public final ApiError error;

    private final int code;
    public final T body;
    public final String message;
    public final Map<String, String> links;

    /**
     * Transport failure with no HTTP reply: the code is fixed at 500, so isSuccessful is false,
     * error stays null and getResponseError returns the throwable's message.
     */
    public ApiResponse(Throwable error) {
        code = 500;
        body = null;

        message = error.getMessage();
        links = Collections.emptyMap();

        this.error = null;
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if(response.isSuccessful()) {
            body = response.body();
            message = null;

            this.error = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    // A read failure is logged and leaves message null, which the blank check
                    // below then replaces.
                    message = Objects.requireNonNull(response.errorBody()).string();
                } catch (IOException e) {
                    Logger.e(e, "error while parsing response");
                }
            }

            // A missing or blank error body falls back to the HTTP reason phrase.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            this.message = message;
            body = null;

            // Codes below 500 give IN_APP_ERROR and codes of 500 or more give API_ERROR, so 404
            // gives IN_APP_ERROR and 503 gives API_ERROR.
            this.error = code < 500
                    ? new ApiError(ApiError.ErrorType.IN_APP_ERROR, this.code, this.message)
                    : new ApiError(ApiError.ErrorType.API_ERROR, this.code, this.message);

            // unauthorized: notify listeners
            if (this.code == 401 || this.code == 403) {
                EventBus.getInstance().post(3);
            }
        }

        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap<>();
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);

            while (matcher.find()) {
                int count = matcher.groupCount();
                if (count == 2) {
                    // Keyed by rel, so a repeated rel keeps the last URL seen.
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

    public String getResponseError() {
        if (error!= null) {
            return error.getError();
        }

        return message;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}

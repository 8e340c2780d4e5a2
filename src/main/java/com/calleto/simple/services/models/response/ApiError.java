/*
 * Turns an error response body into a message: the value under the JSON key "error" when present,
 * else the raw text.
 */
package com.calleto.simple.services.models.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError {

    private String error;

    public ApiError(ErrorType errorType, int statusCode, String errorMessage) {
        this.error = errorMessage;
        try{
            JSONObject jsonObject = new JSONObject(errorMessage);
            Object message = jsonObject.get("error");
            this.error = message.toString();
        }catch (JSONException e){
            // Text that is not a JSON object, or JSON without an "error" key, ends up here and
            // keeps the raw body.
            this.error = errorMessage;
        }
    }

    public String getError() {
        return error;
    }

    public enum ErrorType {
        API_ERROR,
        IN_APP_ERROR,
        UNKNOWN_ERROR
    }
}

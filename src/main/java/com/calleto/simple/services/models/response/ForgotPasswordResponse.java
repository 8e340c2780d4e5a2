/*
 * Read-only Gson model of a password-reset reply carrying the user id and email, with Lombok
 * generating getters, equals, hashCode and toString.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ForgotPasswordResponse {

    @SerializedName(value = "user_id")
    private int userId;

    @SerializedName(value = "email")
    private String email;

}

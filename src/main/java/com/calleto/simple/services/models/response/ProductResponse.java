/*
 * Gson model pairing a numeric id with a string product_id; it declares no accessors.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

public class ProductResponse {

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "product_id")
    private String productId;

}

/*
 * Adds a numeric type and a category_name to the BaseRequest fields; setCategory is the only way
 * to set that name.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class CategoryRequest extends BaseRequest {
    @SerializedName("type")
    private int type;

    @SerializedName("category_name")
    private String categoryName;

    public void setCategory(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Adds a numeric type and a category_list string to the session fields of BaseRequest; both stay 0
 * or null until set.
 */
package com.calleto.simple.models;

import com.google.gson.annotations.SerializedName;

public class CategoryListRequest extends BaseRequest {
    @SerializedName("type")
    private int type;

    @SerializedName("category_list")
    private String categoryList;

    public void setCategoryList(String categoryList) {
        this.categoryList = categoryList;
    }

    public void setType(int type) {
        this.type = type;
    }
}

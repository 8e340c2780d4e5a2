/*
 * Rate plus a link and a nested Rate read from the last_year key. The value constructor sets every
 * category of both to the same number, and equals ignores the inherited Rate fields.
 */
package com.calleto.simple.services.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(callSuper = false)
@ToString
public class IRSRate extends Rate {

    @SerializedName("link")
    private String link = null;

    @SerializedName("last_year")
    private Rate rate;

    public IRSRate(double value) {
        super(value);
        rate = new Rate(value);
    }
}

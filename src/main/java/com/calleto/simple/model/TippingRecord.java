package com.calleto.simple.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A badge (tip) the user bought, cached on the device from the tipping history.
 */
@Getter
@Setter
public class TippingRecord extends RealmObject {

    @PrimaryKey
    private int id;
    private int tippingAmount;
    private int tippingOption;
    private int userId;
    private String tippingTime;
    private int count;
}

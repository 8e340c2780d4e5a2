/*
 * Stand-in for the Stripe Android SDK's token model (see Stripe.java); the stand-in never makes one.
 */
package com.stripe.android.model;

public class Token {

    private String id;

    public String getId() {
        return id;
    }
}

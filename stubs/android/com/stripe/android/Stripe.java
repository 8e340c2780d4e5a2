/*
 * Stand-in for the Stripe Android SDK's card tokenization (com.stripe:stripe-android). Turning a
 * card into a token is done by Stripe's payment servers, which can't be had here, so, like the
 * other payment stand-ins of this build, it never produces a token: every request ends in
 * TokenCallback.onError and nothing can be paid.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;

public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, TokenCallback callback) {
        callback.onError(new IllegalStateException("Card payments are not available."));
    }
}

// Stand-in for Intercom's user registration (see io.intercom.android.sdk.Intercom).
package io.intercom.android.sdk.identity;

public class Registration {

    public Registration withUserId(String userId) {
        return this;
    }

    public Registration withEmail(String email) {
        return this;
    }
}

// Stand-in for the Intercom SDK. The served versions need newer AndroidX, OkHttp and Kotlin than this
// build links (and flexbox, which isn't served), and Intercom is a vendor support service that needs
// an app id and API key. Only the members the app calls: no conversations, so nothing is unread.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    private Intercom() {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void displayMessageComposer() {
    }

    public int getUnreadConversationCount() {
        return 0;
    }
}

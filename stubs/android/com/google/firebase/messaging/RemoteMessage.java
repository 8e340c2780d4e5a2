// Stand-in for Firebase Messaging's RemoteMessage (see FirebaseMessagingService): the app reads
// nothing from it.
package com.google.firebase.messaging;

public final class RemoteMessage {
}

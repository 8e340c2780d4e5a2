/*
 * Firebase messaging service whose message callback hands each received RemoteMessage straight to
 * the FirebaseMessagingService base implementation.
 */
package com.calleto.simple.services.message;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}

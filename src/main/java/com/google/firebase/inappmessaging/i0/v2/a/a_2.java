package com.google.firebase.inappmessaging.i0.v2.a;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

/** Provider interface for {@link FirebaseInAppMessaging}. */
public interface a_2 {

  /**
   * Single accessor that hands out the FirebaseInAppMessaging instance.
   */
  FirebaseInAppMessaging providesFirebaseInAppMessaging();

}

/*
 * Routes lifecycle events to MileageFragment. Only ON_STOP reaches the fragment, by calling
 * onMoveToBackground; every other event, and any onAny dispatch, is ignored.
 */
package com.calleto.simple.uis.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MileageFragment_LifecycleAdapter implements GeneratedAdapter {
  final MileageFragment fragment;

  MileageFragment_LifecycleAdapter(MileageFragment receiver) {
    this.fragment = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // When a logger is supplied, approveCall decides whether the call runs. Without a logger it
      // always runs.
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        fragment.onMoveToBackground();
      }
      return;
    }
  }
}

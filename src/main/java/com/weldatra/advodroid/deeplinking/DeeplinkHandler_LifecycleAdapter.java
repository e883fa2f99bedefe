/*
 * Forwards ON_RESUME to DeeplinkHandler.initialize and ignores every other event, including on-any
 * callbacks.
 */
package com.weldatra.advodroid.deeplinking;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Dispatches lifecycle events to the observer methods of DeeplinkHandler */
public class DeeplinkHandler_LifecycleAdapter implements GeneratedAdapter {
  public final DeeplinkHandler activity;

  public DeeplinkHandler_LifecycleAdapter(DeeplinkHandler activity) {
    this.activity = activity;
  }

  @Override public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger, the call goes ahead only if approveCall allows "initialize" with call type
      // 1; without a logger it always runs.
      if (!hasLogger || logger.approveCall("initialize", 1)) {
        activity.initialize();
      }
      return;
    }
  }
}

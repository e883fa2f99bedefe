/*
 * Passes lifecycle events from the owner to KeyboardObserver, calling onActivityDestroy for
 * ON_DESTROY and ignoring every other event and any-event pass. When a MethodCallsLogger is
 * supplied, the call is made only if the logger approves it for this dispatch.
 */
package com.weldatra.advodroid.util.text;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the {@code @OnLifecycleEvent} methods of {@link KeyboardObserver}.
 */
public class KeyboardObserver_LifecycleAdapter implements GeneratedAdapter {
  public final KeyboardObserver mReceiver;

  public KeyboardObserver_LifecycleAdapter(KeyboardObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        mReceiver.onActivityDestroy();
      }
      return;
    }
  }
}

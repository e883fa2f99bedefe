/*
 * Passes lifecycle events from the owner to ProgramDataHelper, calling its onDestroy for
 * ON_DESTROY and ignoring every other event and any-event pass. When a MethodCallsLogger is
 * supplied, the call is made only if the logger approves it for this dispatch.
 */
package com.weldatra.advodroid.util.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to the {@code @OnLifecycleEvent} methods of {@link ProgramDataHelper}.
 */
public class ProgramDataHelper_LifecycleAdapter implements GeneratedAdapter {
  public final ProgramDataHelper mReceiver;

  public ProgramDataHelper_LifecycleAdapter(ProgramDataHelper receiver) {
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
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}

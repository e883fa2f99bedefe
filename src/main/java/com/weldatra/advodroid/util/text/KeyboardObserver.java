/*
 * Detects whether the soft keyboard is shown by watching global layout passes on a view, and
 * reports each change to a registered listener or over EventBus. A listener is created once and
 * reused so that startListening and stopListening add and remove the same instance. The observer
 * ties itself to a lifecycle and removes its listener and itself on ON_DESTROY.
 */
package com.weldatra.advodroid.util.text;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import dagger.internal.Preconditions;
import app.util.ui.ViewUtils;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

public class KeyboardObserver implements LifecycleObserver {

    public View layoutListener;
    /**
     * Listener created on first startListening and kept so that stopListening can remove the same
     * instance.
     */
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener2;
    /**
     * Last reported state, so an event is sent only when the state flips, not on every layout
     * pass.
     */
    public boolean keyboardVisible;
    /**
     * When set, it receives the events instead of EventBus.
     */
    public KeyboardVisibilityListener listener;
    public LifecycleOwner lifecycleOwner;

    public KeyboardObserver(View layoutListener, ViewTreeObserver viewTreeObserver, LifecycleOwner lifecycle) {
        Preconditions.checkNotNull(layoutListener);
        Preconditions.checkNotNull(viewTreeObserver);
        Preconditions.checkNotNull(lifecycle);

        this.layoutListener = layoutListener;
        this.viewTreeObserver = viewTreeObserver;
        this.lifecycleOwner = lifecycle;
        lifecycle.getLifecycle().addObserver(this);
    }

    /**
     * Example: at 3 pixels per dp the threshold is 360px, so a 2400px root over a 1500px view
     * gives a difference of 900 and counts as shown.
     */
    private void updateKeyboardVisibility() {
        // the keyboard counts as shown when the root view is more than 120dp taller than the view
        final int heightDiff = layoutListener.getRootView().getHeight() - layoutListener.getHeight();
        float contentViewTop = ViewUtils.dpToPx(120.0F, layoutListener.getContext());
        if (heightDiff > contentViewTop) {
            if (keyboardVisible) return;
            keyboardVisible = true;
            if (listener != null) {
                listener.onVisibilityChanged(KeyboardVisibilityEvent.keyboardShown());
            } else {
                EventBus.getDefault()
                        .post(KeyboardVisibilityEvent.keyboardShown());
            }
        } else {
            if (!keyboardVisible) return;
            keyboardVisible = false;
            if (listener != null) {
                listener.onVisibilityChanged(KeyboardVisibilityEvent.keyboardHidden());
            } else {
                EventBus.getDefault()
                        .post(KeyboardVisibilityEvent.keyboardHidden());
            }
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return this::updateKeyboardVisibility;
    }

    public void startListening() {
        if (layoutListener2 == null) {
            layoutListener2 = createLayoutListener();
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener2);
    }

    public void setKeyboardListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Removing from a ViewTreeObserver that is no longer alive would throw, so that case is
     * skipped.
     */
    public void stopListening() {
        if (layoutListener2 != null && viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener2);
        }
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(KeyboardVisibilityEvent event);
    }


    //=============================Deal with activity lifecycle =======================================

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        stopListening();
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}

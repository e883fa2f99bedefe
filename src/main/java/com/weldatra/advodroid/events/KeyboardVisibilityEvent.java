/*
 * Immutable event saying whether the keyboard is visible. The constructor is private, so instances
 * come only from keyboardShown (true) or keyboardHidden (false).
 */
package com.weldatra.advodroid.events;

public class KeyboardVisibilityEvent {
    private final boolean visible;

    private KeyboardVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public static KeyboardVisibilityEvent keyboardShown() {
        return new KeyboardVisibilityEvent(true);
    }

    public static KeyboardVisibilityEvent keyboardHidden() {
        return new KeyboardVisibilityEvent(false);
    }

    public boolean isVisible() {
        return visible;
    }
}

/*
 * Immutable event holding one boolean, fixed at construction and read through isScrolled.
 */
package com.weldatra.advodroid.events;

/** The feed list scrolled. */
public class FeedScrollEvent {
    private final boolean scrolled;

    public FeedScrollEvent(boolean scrolled) {
        this.scrolled = scrolled;
    }

    public boolean isScrolled() {
        return scrolled;
    }
}

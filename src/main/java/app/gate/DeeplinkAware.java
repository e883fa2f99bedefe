package app.gate;

/** A screen that takes the app's links in and hands them on. */
public interface DeeplinkAware {
}

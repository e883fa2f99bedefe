package app.mediapicker.engine.impl;

/** Draws the picker's thumbnails; the picker lists media by name, so it keeps no state. */
public class DefaultImageEngine {
}

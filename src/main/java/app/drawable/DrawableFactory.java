package app.drawable;

/** Builds the profile screen's drawables; SessionModule hands out a new one per injection. */
public class DrawableFactory {
}

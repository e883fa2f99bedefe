package app.mediapicker.internal.mode;

/** How many items the picker takes: one, or several. */
public enum SubmissionMode {
    SINGLE, MULTI
}

package app.submit.picker;

/** Hears what a ContentPickerManager picked; the media handlers implement it. */
public interface ContentPickerListener {
}

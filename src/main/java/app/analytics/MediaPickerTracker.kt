package app.analytics

/** Tracks what the user picks in the media picker. */
class MediaPickerTracker {
    fun onSelected(count: Int) {
        Analytics.builder().withParam("count", count.toString()).track("ADV:Submit:MediaPicker:select")
    }
}

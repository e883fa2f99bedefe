package app.submit.picker;

/** Hears what a ContentPickerManager picked; the media handlers implement it. */
public interface ContentPickerListener {
    // profile: the avatar pickers' callbacks
    default void onImageSelected(android.net.Uri imageUri) {
    }

    default void onImageRemoved() {
    }

    default void startPickerActivity(android.content.Intent intent, int requestCode) {
    }
}

package app.image;

/** What an image load reports back; each step does nothing unless overridden. */
public abstract class LoadCallback<T> {

    public void onLoaded() {
    }

    public void onLoadFailed() {
    }

    public void onLoadCleared() {
    }
}

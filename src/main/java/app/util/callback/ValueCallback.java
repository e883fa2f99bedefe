package app.util.callback;

/** Receives one value. */
public interface ValueCallback<T> {
    void accept(T value);
}

package app.util.callback;

/** Takes one value when something the caller waits for is done. */
public interface ValueCallback<T> {
    void accept(T value);
}

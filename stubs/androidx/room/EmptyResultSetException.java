package androidx.room;

/** Stand-in for room-rxjava2's EmptyResultSetException (that AAR is not served here). */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

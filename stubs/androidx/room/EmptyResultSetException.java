// Stand-in for androidx.room.EmptyResultSetException of androidx.room:room-rxjava2, which no registry serves.
package androidx.room;

/**
 * Thrown when a query that must yield a row yields none.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

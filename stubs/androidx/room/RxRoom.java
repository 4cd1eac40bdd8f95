// Stand-in for androidx.room.RxRoom of androidx.room:room-rxjava2, which no registry serves.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {

    /**
     * The callable runs on each subscription. Its value is emitted; a null value fails the Single
     * with EmptyResultSetException, and anything the callable throws fails it too.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}

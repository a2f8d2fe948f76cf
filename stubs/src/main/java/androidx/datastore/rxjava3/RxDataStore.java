/*
 * Replacement for androidx.datastore:datastore-rxjava3, which no registry here serves: a small
 * store of one value of type T kept in a file, read once when the store is built and written
 * again on every update. Only the members this app calls are here.
 */
package androidx.datastore.rxjava3;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class RxDataStore<T> {

    /** Writes a value where the store keeps it. */
    public interface Writer<T> {
        void write(T value) throws Exception;
    }

    private final BehaviorSubject<T> current;
    private final Writer<T> writer;
    /** Updates run one at a time, in the order they were asked for. */
    private final ExecutorService updates = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RxDataStore");
        thread.setDaemon(true);
        return thread;
    });

    public RxDataStore(T initial, Writer<T> writer) {
        this.current = BehaviorSubject.createDefault(initial);
        this.writer = writer;
    }

    /** The stored value, then each value an update stores. */
    public Flowable<T> data() {
        return current.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Starts the update at once, whether or not the result is subscribed to: the transform gets
     * the stored value, and what it gives is written and then emitted by data().
     */
    public Single<T> updateDataAsync(Function<T, Single<T>> transform) {
        Future<T> result = updates.submit(() -> {
            T updated;
            try {
                updated = transform.apply(current.getValue()).blockingGet();
            } catch (Throwable e) {
                throw new Exception(e);
            }
            // This writes and emits even when the transform returns an equal value; DataStore
            // skips the write then.
            writer.write(updated);
            current.onNext(updated);
            return updated;
        });
        return Single.fromFuture(result);
    }
}

// Stand-in for Room's RxRoom (obfuscated name): a real RxJava Flowable that emits the query's result and again after each committed write to its tables.
package android.arch.b.b;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class k {

    private static final Object CHANGED = new Object();

    /** createFlowable: a null result is skipped; it never completes */
    public static <T> Flowable<T> a(g db, String[] tableNames, Callable<T> callable) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            e_2.Observer observer = db.invalidation.add(tableNames, () -> emitter.onNext(CHANGED));
            emitter.setCancellable(() -> db.invalidation.remove(observer));
            emitter.onNext(CHANGED);
        }, BackpressureStrategy.LATEST);
        return changes.observeOn(Schedulers.io()).flatMapMaybe(change -> Maybe.fromCallable(callable));
    }
}

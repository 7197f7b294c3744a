// Stand-in for RxJava 2's Maybe (obfuscated name), handing on to io.reactivex.Maybe.
package b.b;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class j<T> {

    final Maybe<T> real;

    public j(Maybe<T> real) {
        this.real = real;
    }

    /** fromCallable: a null result completes empty */
    public static <T> j<T> a(Callable<? extends T> callable) {
        return new j<>(Maybe.fromCallable(callable));
    }

    /** subscribeOn */
    public j<T> b(Scheduler scheduler) {
        return new j<>(real.subscribeOn(scheduler));
    }

    /** observeOn */
    public j<T> a(Scheduler scheduler) {
        return new j<>(real.observeOn(scheduler));
    }

    /** subscribe */
    public Disposable a(b.b.d.e_2<? super T> onSuccess, b.b.d.e_2<? super Throwable> onError, b.b.d.a_2 onComplete) {
        return real.subscribe(onSuccess::a, onError::a, onComplete::a);
    }

    /** toObservable */
    public m<T> a() {
        return new m<>(real.toObservable());
    }
}

// Stand-in for RxJava 2's Single (obfuscated name), handing on to io.reactivex.Single.
package b.b;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class s<T> {

    final Single<T> real;

    public s(Single<T> real) {
        this.real = real;
    }

    /** create */
    public static <T> s<T> a(v<T> source) {
        return new s<>(Single.create(emitter -> source.a(new t<T>() {
            @Override
            public void a(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }
        })));
    }

    /** fromCallable */
    public static <T> s<T> a(Callable<? extends T> callable) {
        return new s<>(Single.fromCallable(callable));
    }

    /** subscribeOn */
    public s<T> b(Scheduler scheduler) {
        return new s<>(real.subscribeOn(scheduler));
    }

    /** observeOn; the result is a separate type so that its doOnSubscribe does not clash with create. */
    public Observed<T> a(Scheduler scheduler) {
        return new Observed<>(real.observeOn(scheduler));
    }

    /** toObservable */
    public m<T> b() {
        return new m<>(real.toObservable());
    }

    public static final class Observed<T> {

        private final Single<T> real;

        Observed(Single<T> real) {
            this.real = real;
        }

        /** doOnSubscribe */
        public Observed<T> a(b.b.d.e_2<? super Disposable> onSubscribe) {
            return new Observed<>(real.doOnSubscribe(onSubscribe::a));
        }

        /** subscribe */
        public Disposable a(b.b.d.e_2<? super T> onSuccess, b.b.d.e_2<? super Throwable> onError) {
            return real.subscribe(onSuccess::a, onError::a);
        }

        /** blockingGet */
        public T a() {
            return real.blockingGet();
        }
    }
}

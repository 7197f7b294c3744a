// Stand-in for RxJava 2's Observable (obfuscated name), handing on to io.reactivex.Observable.
package b.b;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class m<T> {

    final Observable<T> real;

    public m(Observable<T> real) {
        this.real = real;
    }

    /** create */
    public static <T> m<T> a(OnSubscribe<T> source) {
        return new m<>(Observable.create(emitter -> source.a(new Emitter<T>() {
            @Override
            public void a(T value) {
                emitter.onNext(value);
            }

            @Override
            public void a(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void c() {
                emitter.onComplete();
            }
        })));
    }

    /** concat */
    public static <T> m<T> a(m<? extends T> first, m<? extends T> second) {
        return new m<>(Observable.concat(first.real, second.real));
    }

    /** concat */
    public static <T> m<T> a(m<? extends T> first, m<? extends T> second, m<? extends T> third) {
        return new m<>(Observable.concat(first.real, second.real, third.real));
    }

    /** subscribeOn */
    public m<T> b(Scheduler scheduler) {
        return new m<>(real.subscribeOn(scheduler));
    }

    /** observeOn; the result is a separate type so that its doOnSubscribe does not clash with create. */
    public Observed<T> a(Scheduler scheduler) {
        return new Observed<>(real.observeOn(scheduler));
    }

    /** ObservableOnSubscribe */
    public interface OnSubscribe<T> {
        void a(Emitter<T> emitter) throws Exception;
    }

    /** ObservableEmitter: onNext, onError, onComplete */
    public interface Emitter<T> {
        void a(T value);

        void a(Throwable error);

        void c();
    }

    public static final class Observed<T> {

        private final Observable<T> real;

        Observed(Observable<T> real) {
            this.real = real;
        }

        /** doOnSubscribe */
        public Observed<T> a(b.b.d.e_2<? super Disposable> onSubscribe) {
            return new Observed<>(real.doOnSubscribe(onSubscribe::a));
        }

        /** subscribe */
        public Disposable a(b.b.d.e_2<? super T> onNext, b.b.d.e_2<? super Throwable> onError, b.b.d.a_2 onComplete) {
            return real.subscribe(onNext::a, onError::a, onComplete::a);
        }
    }
}

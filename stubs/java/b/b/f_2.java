// Stand-in for RxJava 2's Flowable (obfuscated name), handing on to io.reactivex.Flowable.
package b.b;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class f_2<T> {

    final Flowable<T> real;

    public f_2(Flowable<T> real) {
        this.real = real;
    }

    /** create */
    public static <T> f_2<T> a(h_2<T> source, a_2 mode) {
        return new f_2<>(Flowable.create(emitter -> source.a(new g_2<T>() {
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
        }), BackpressureStrategy.valueOf(mode.name())));
    }

    /** subscribeOn */
    public f_2<T> b(Scheduler scheduler) {
        return new f_2<>(real.subscribeOn(scheduler));
    }

    /** observeOn */
    public f_2<T> a(Scheduler scheduler) {
        return new f_2<>(real.observeOn(scheduler));
    }

    /** distinctUntilChanged(keySelector) */
    public f_2<T> a(b.b.d.f<? super T, ?> keySelector) {
        return new f_2<>(real.distinctUntilChanged(item -> keySelector.a(item)));
    }

    /** subscribe */
    public Disposable a(b.b.d.e_2<? super T> onNext, b.b.d.e_2<? super Throwable> onError) {
        return real.subscribe(onNext::a, onError::a);
    }
}

// Stand-in for RxJava 2's Completable (obfuscated name), handing on to io.reactivex.Completable.
package b.b;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class b_2 {

    final Completable real;

    public b_2(Completable real) {
        this.real = real;
    }

    /** error */
    public static b_2 a(Throwable error) {
        return new b_2(Completable.error(error));
    }

    /** fromAction */
    public static b_2 a(b.b.d.a_2 action) {
        return new b_2(Completable.fromAction(action::a));
    }

    /** subscribeOn */
    public b_2 b(Scheduler scheduler) {
        return new b_2(real.subscribeOn(scheduler));
    }

    /** observeOn */
    public b_2 a(Scheduler scheduler) {
        return new b_2(real.observeOn(scheduler));
    }

    /** subscribe */
    public Disposable a(b.b.d.a_2 onComplete, b.b.d.e_2<? super Throwable> onError) {
        return real.subscribe(onComplete::a, onError::a);
    }

    /** blockingAwait */
    public void a() {
        real.blockingAwait();
    }
}

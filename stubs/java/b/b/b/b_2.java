// Stand-in for RxJava 2's CompositeDisposable (obfuscated name), handing on to io.reactivex.disposables.CompositeDisposable.
package b.b.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class b_2 {

    private final CompositeDisposable real = new CompositeDisposable();

    /** add */
    public boolean a(Disposable disposable) {
        return real.add(disposable);
    }

    /** clear: disposes what it holds and stays usable */
    public void c() {
        real.clear();
    }
}

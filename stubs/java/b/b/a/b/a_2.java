// Stand-in for RxAndroid's AndroidSchedulers (obfuscated name): a real RxJava scheduler posting to the main Looper.
package b.b.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private static final Scheduler MAIN = Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));

    private a_2() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return MAIN;
    }
}

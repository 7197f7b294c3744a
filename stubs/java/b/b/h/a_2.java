// Stand-in for RxJava 2's Schedulers (obfuscated name), handing on to io.reactivex.schedulers.Schedulers.
package b.b.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /** io() */
    public static Scheduler a() {
        return Schedulers.io();
    }
}

// Stand-in for RxJava 2's FlowableEmitter (obfuscated name); f_2 hands its calls on to io.reactivex.FlowableEmitter.
package b.b;

public interface g_2<T> {

    /** onNext */
    void a(T value);

    /** onError */
    void a(Throwable error);

    /** onComplete */
    void c();
}

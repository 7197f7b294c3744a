// Stand-in for RxJava 2's SingleEmitter (obfuscated name); s hands its calls on to io.reactivex.SingleEmitter.
package b.b;

public interface t<T> {

    /** onSuccess */
    void a(T value);

    /** onError */
    void a(Throwable error);
}

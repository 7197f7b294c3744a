// Stand-in for RxJava 2's SingleOnSubscribe (obfuscated name), run by s through io.reactivex.Single.create.
package b.b;

public interface v<T> {

    void a(t<T> emitter) throws Exception;
}

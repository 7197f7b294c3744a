// Stand-in for RxJava 2's FlowableOnSubscribe (obfuscated name), run by f_2 through io.reactivex.Flowable.create.
package b.b;

public interface h_2<T> {

    void a(g_2<T> emitter) throws Exception;
}

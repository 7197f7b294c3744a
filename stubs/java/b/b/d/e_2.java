// Stand-in for RxJava 2's Consumer (obfuscated name), called through io.reactivex.functions.Consumer.
package b.b.d;

public interface e_2<T> {

    void a(T value) throws Exception;
}

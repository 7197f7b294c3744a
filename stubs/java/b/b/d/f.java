// Stand-in for RxJava 2's Function (obfuscated name), called through io.reactivex.functions.Function.
package b.b.d;

public interface f<T, R> {

    R a(T value) throws Exception;
}

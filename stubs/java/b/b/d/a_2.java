// Stand-in for RxJava 2's Action (obfuscated name), called through io.reactivex.functions.Action.
package b.b.d;

public interface a_2 {

    void a() throws Exception;
}

// Stand-in for RxJava 2's BackpressureStrategy (obfuscated name); f_2 maps it to io.reactivex.BackpressureStrategy.
package b.b;

public enum a_2 {
    BUFFER
}

// Stand-in for the lifecycle library's Observer (obfuscated name): a(T) is onChanged.
package android.arch.lifecycle;

public interface n<T> extends Observer<T> {
    void a(T t);

    @Override
    default void onChanged(T t) {
        a(t);
    }
}

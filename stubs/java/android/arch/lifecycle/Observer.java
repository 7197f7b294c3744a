// Stand-in for the lifecycle library's Observer: called with each value a live data dispatches.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}

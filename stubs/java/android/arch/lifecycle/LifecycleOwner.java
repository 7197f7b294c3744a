// Stand-in for the lifecycle library's LifecycleOwner: something with a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

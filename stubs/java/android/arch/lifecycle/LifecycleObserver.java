// Stand-in for the lifecycle library's lifecycle observer: told each state its owner's Lifecycle moves to.
package android.arch.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner owner, Lifecycle.State state);
}

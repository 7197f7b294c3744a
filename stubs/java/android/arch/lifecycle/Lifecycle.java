// Stand-in for the lifecycle library's Lifecycle and LifecycleRegistry: an owner's current state, told to its observers.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public State getCurrentState() {
        return state;
    }

    /** Adds the observer and tells it the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
            observer.onStateChanged(owner, state);
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    /** Moves to the state and tells every observer; on DESTROYED the observers are dropped. */
    public void setCurrentState(State newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) {
                observer.onStateChanged(owner, newState);
            }
        }
        if (newState == State.DESTROYED) {
            observers.clear();
        }
    }
}

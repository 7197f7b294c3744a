// Stand-in for the lifecycle library's MutableLiveData (obfuscated name): a(T) is postValue, a() getValue, a(owner, observer) observe.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class m<T> {

    private static final Object NOT_SET = new Object();

    private final Object lock = new Object();
    private final Map<Observer<? super T>, Binding> bindings = new LinkedHashMap<>();
    private Object value = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;

    public m() {
    }

    /**
     * postValue: hands the value to the main thread, which then sets it and tells the active
     * observers. Values posted again before the main thread has run keep only the last one.
     */
    public void a(T newValue) {
        boolean post;
        synchronized (lock) {
            post = pending == NOT_SET;
            pending = newValue;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(this::setPending);
        }
    }

    /** getValue: the value last set, or null. */
    @SuppressWarnings("unchecked")
    public T a() {
        Object current = value;
        return current == NOT_SET ? null : (T) current;
    }

    /**
     * observe: the observer gets the value while the owner is started or resumed (at once if it
     * already is and a value is set), and is dropped when the owner is destroyed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Binding existing = bindings.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    private void setPending() {
        Object newValue;
        synchronized (lock) {
            newValue = pending;
            pending = NOT_SET;
        }
        version++;
        value = newValue;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (bindings.get(binding.observer) == binding) {
                binding.dispatch();
            }
        }
    }

    private final class Binding implements LifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                bindings.remove(observer);
                owner.getLifecycle().removeObserver(this);
                active = false;
                return;
            }
            boolean nowActive = state.isAtLeast(Lifecycle.State.STARTED);
            if (nowActive != active) {
                active = nowActive;
                if (active) {
                    dispatch();
                }
            }
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            if (active && lastVersion < version) {
                lastVersion = version;
                observer.onChanged((T) value);
            }
        }
    }
}

// Stand-in for ButterKnife's Unbinder: a binding's release hook (a no-op unless the binding overrides it).
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
    }
}

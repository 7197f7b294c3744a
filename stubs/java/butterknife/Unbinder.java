// Stand-in for ButterKnife's Unbinder: a binding's release hook; EMPTY releases nothing.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };

    void unbind();
}

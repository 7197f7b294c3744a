// Stand-in for the older support library's RecyclerView.OnScrollListener (obfuscated name): a(RecyclerView, int) is onScrollStateChanged.
package android.support.v7.widget;

public abstract class ek extends RecyclerView.OnScrollListener {

    public void a(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }
}

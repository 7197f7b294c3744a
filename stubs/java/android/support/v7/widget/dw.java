// Stand-in for the older support library's RecyclerView.Adapter (obfuscated name); the work is in RecyclerView.Adapter.
package android.support.v7.widget;

public abstract class dw<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (obfuscated name): a RecyclerView adapter whose rows are
// SwipeLayouts; the rows themselves keep one open at a time, so it adds nothing to RecyclerView.Adapter.
package com.daimajia.swipe.a;

import android.support.v7.widget.RecyclerView;

public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

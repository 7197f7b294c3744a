// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (obfuscated name), over the RecyclerView.Adapter stand-in.
package com.daimajia.swipe.a;

import android.support.v7.widget.RecyclerView;

/** Its rows are SwipeLayouts, which themselves keep one row open at a time, so it adds nothing to the Adapter. */
public abstract class a_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

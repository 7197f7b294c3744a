// Stand-in for expandable-recycler-view's ChildViewHolder (obfuscated name): the holder of a child row.
package com.b.a.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class a_2 extends RecyclerView.ViewHolder {
    public a_2(View itemView) {
        super(itemView);
    }
}

// Stand-in for expandable-recycler-view's GroupViewHolder (obfuscated name): a group row that toggles its group on a click.
package com.b.a.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** y()/z() (expand/collapse) are called when the row comes to show its group's new state. */
public class b_2 extends RecyclerView.ViewHolder {
    /** Set by the adapter that made this holder. */
    public com.b.a.b_2 adapter;
    /** Whether this row shows its group expanded, i.e. the last hook called was y(). */
    public boolean shownExpanded;

    public b_2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (adapter != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.toggleGroup(getAdapterPosition());
            }
        });
    }

    /** expand */
    public void y() {
    }

    /** collapse */
    public void z() {
    }
}

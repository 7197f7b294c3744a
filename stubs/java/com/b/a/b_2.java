// Stand-in for expandable-recycler-view's ExpandableRecyclerViewAdapter (obfuscated name): groups whose children show only while expanded.
package com.b.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/** Positions are flat list positions: each group row, then its children while it is expanded. */
public abstract class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends com.b.a.b.a_2> groups;
    private final boolean[] expanded;

    public b_2(List<? extends com.b.a.b.a_2> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    /** onCreateChildViewHolder */
    public abstract com.b.a.c.a_2 e(ViewGroup parent, int viewType);

    /** onCreateGroupViewHolder */
    public abstract com.b.a.c.b_2 f(ViewGroup parent, int viewType);

    /** onBindChildViewHolder */
    public abstract void a(com.b.a.c.a_2 holder, int flatPosition, com.b.a.b.a_2 group, int childIndex);

    /** onBindGroupViewHolder */
    public abstract void a(com.b.a.c.b_2 holder, int flatPosition, com.b.a.b.a_2 group);

    private int childCount(int group) {
        List<?> items = groups.get(group).b();
        return expanded[group] && items != null ? items.size() : 0;
    }

    /** {group index, child index or -1 for the group row} of a flat position. */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int group = 0; group < groups.size(); group++) {
            if (position == 0) {
                return new int[] {group, -1};
            }
            position--;
            if (position < childCount(group)) {
                return new int[] {group, position};
            }
            position -= childCount(group);
        }
        throw new IndexOutOfBoundsException("No item at flat position " + flatPosition);
    }

    private int flatPosition(int group) {
        int position = 0;
        for (int i = 0; i < group; i++) {
            position += 1 + childCount(i);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return flatPosition(groups.size());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            com.b.a.c.b_2 holder = f(parent, viewType);
            holder.adapter = this;
            return holder;
        }
        return e(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        com.b.a.b.a_2 group = groups.get(at[0]);
        if (at[1] >= 0) {
            a((com.b.a.c.a_2) holder, position, group, at[1]);
            return;
        }
        com.b.a.c.b_2 groupHolder = (com.b.a.c.b_2) holder;
        a(groupHolder, position, group);
        // Hooks run here only when the row's shown state differs from its group's; the library
        // calls expand or collapse on every group bind.
        if (groupHolder.shownExpanded != expanded[at[0]]) {
            groupHolder.shownExpanded = expanded[at[0]];
            if (expanded[at[0]]) {
                groupHolder.y();
            } else {
                groupHolder.z();
            }
        }
    }

    /** Whether the group at (or holding) this flat position is expanded. */
    public boolean isGroupExpanded(int flatPosition) {
        return expanded[locate(flatPosition)[0]];
    }

    /** Expands or collapses the group at (or holding) this flat position; returns whether it is now expanded. */
    public boolean toggleGroup(int flatPosition) {
        int group = locate(flatPosition)[0];
        int groupPosition = flatPosition(group);
        List<?> items = groups.get(group).b();
        int children = items == null ? 0 : items.size();
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            notifyItemRangeInserted(groupPosition + 1, children);
        } else {
            notifyItemRangeRemoved(groupPosition + 1, children);
        }
        c(groupPosition);
        return expanded[group];
    }
}

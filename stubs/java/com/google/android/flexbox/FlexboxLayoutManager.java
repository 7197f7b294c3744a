// Stand-in for Flexbox's FlexboxLayoutManager: lays the RecyclerView's items out in rows that wrap when full.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** l = setJustifyContent, e = setFlexWrap, m = setFlexDirection (obfuscated names). */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private static final int NOWRAP = 0;
    private static final int SPACE_AROUND = 4;

    private int justifyContent = 0;
    private int flexWrap = 1;
    private int flexDirection = 0;

    public FlexboxLayoutManager(Context context) {
    }

    /** setJustifyContent: FLEX_START (0) packs each row to the start, SPACE_AROUND (4) spreads its items evenly. */
    public void l(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    /** setFlexWrap: NOWRAP (0) keeps all items on one row, WRAP (1) starts a new row when one is full. */
    public void e(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    /** setFlexDirection: only ROW (0), items left to right, is laid out. */
    public void m(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    @Override
    public int onLayoutChildren(RecyclerView parent, int width) {
        int top = 0;
        int first = 0;
        int count = parent.getChildCount();
        while (first < count) {
            int used = 0;
            int end = first;
            for (; end < count; end++) {
                View child = parent.getChildAt(end);
                measureChildWithMargins(child, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(child);
                if (end > first && flexWrap != NOWRAP && used + childWidth > width) {
                    break;
                }
                used += childWidth;
            }
            top += layoutRow(parent, first, end, Math.max(0, width - used), top);
            first = end;
        }
        return top;
    }

    /** Places items [first, end) on one row at top; returns the row's height. */
    private int layoutRow(RecyclerView parent, int first, int end, int free, int top) {
        int items = end - first;
        float gap = justifyContent == SPACE_AROUND ? (float) free / items : 0;
        float left = gap / 2;
        int height = 0;
        for (int i = first; i < end; i++) {
            View child = parent.getChildAt(i);
            layoutDecorated(child, Math.round(left), top);
            left += getDecoratedMeasuredWidth(child) + gap;
            height = Math.max(height, getDecoratedMeasuredHeight(child));
        }
        return height;
    }
}

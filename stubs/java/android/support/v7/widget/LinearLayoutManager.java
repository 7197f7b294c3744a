// Stand-in for the support library's LinearLayoutManager: lays the RecyclerView's items in one vertical column.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Stacks visible items top to bottom. The library's horizontal and reversed layouts are not
 * offered.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    public int onLayoutChildren(RecyclerView parent, int width) {
        int top = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, 0, top);
            top += getDecoratedMeasuredHeight(child);
        }
        return top;
    }
}

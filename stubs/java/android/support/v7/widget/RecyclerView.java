// Stand-in for the support library's RecyclerView: a platform ViewGroup that shows every adapter item (no recycling) through its LayoutManager.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * On each measure, the LayoutManager places every bound item and returns the content height, which
 * limits drag scrolling. Unlike the library's RecyclerView, this one scrolls with View.scrollTo,
 * so getScrollY changes. The library instead moves the children, and its scrollTo does not scroll.
 * Adapter notifications change the child views at once, with no item animations. Scrolling is
 * vertical only and by drag, with no fling.
 */
public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int NO_POSITION = -1;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private int pendingScrollPosition = NO_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setVerticalScrollBarEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            insertItems(0, adapter.getItemCount());
        }
        scrollTo(0, 0);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /** addItemDecoration */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /** addOnScrollListener */
    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** scrollToPosition: puts the item's top at the top of the list once laid out. */
    public void a(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    /** getChildAdapterPosition: the adapter position of a direct child, or NO_POSITION. */
    public int f(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    // ---- adapter changes ----

    private ViewHolder bindNew(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    void insertItems(int start, int count) {
        start = Math.max(0, Math.min(start, holders.size()));
        for (int i = 0; i < count; i++) {
            ViewHolder holder = bindNew(start + i);
            holders.add(start + i, holder);
            addView(holder.itemView, start + i);
        }
        renumber();
    }

    void removeItems(int start, int count) {
        for (int i = 0; i < count && start >= 0 && start < holders.size(); i++) {
            ViewHolder holder = holders.remove(start);
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        renumber();
    }

    void changeItems(int start, int count) {
        int end = Math.min(start + count, Math.min(holders.size(), adapter.getItemCount()));
        for (int p = Math.max(0, start); p < end; p++) {
            ViewHolder holder = holders.get(p);
            if (holder.viewType == adapter.getItemViewType(p)) {
                adapter.onBindViewHolder(holder, p);
            } else {
                holder.position = NO_POSITION;
                removeViewAt(p);
                holder = bindNew(p);
                holders.set(p, holder);
                addView(holder.itemView, p);
            }
        }
        requestLayout();
        invalidate();
    }

    void changeAll() {
        int count = adapter.getItemCount();
        if (holders.size() > count) {
            removeItems(count, holders.size() - count);
        }
        changeItems(0, holders.size());
        insertItems(holders.size(), count - holders.size());
    }

    // ---- measuring, layout, drawing ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        contentHeight = 0;
        if (layoutManager != null) {
            layoutManager.width = inner;
            layoutManager.parent = this;
            contentHeight = layoutManager.onLayoutChildren(this, inner);
        }
        setMeasuredDimension(resolveSize(width, widthSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemParams lp = (ItemParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.left + lp.decor.left + lp.leftMargin;
            int top = getPaddingTop() + lp.top + lp.decor.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int target = getScrollY();
        if (pendingScrollPosition >= 0 && pendingScrollPosition < holders.size()) {
            View child = holders.get(pendingScrollPosition).itemView;
            target = ((ItemParams) child.getLayoutParams()).top;
        }
        pendingScrollPosition = NO_POSITION;
        scrollTo(0, Math.max(0, Math.min(target, maxScroll())));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    // ---- vertical drag scrolling ----

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && maxScroll() > 0 && Math.abs(event.getY() - downY) > touchSlop) {
            lastY = event.getY();
            setScrollState(SCROLL_STATE_DRAGGING);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && maxScroll() > 0
                        && Math.abs(event.getY() - downY) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int y = getScrollY() + (int) (lastY - event.getY());
                    scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The list stops as soon as the finger lifts. The library would fling with the
                // release velocity and report SCROLL_STATE_SETTLING first.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    // ---- layout params of the item views ----

    private static final class ItemParams extends MarginLayoutParams {
        final Rect decor = new Rect();
        int left;
        int top;

        ItemParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        ItemParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        ItemParams(MarginLayoutParams source) {
            super(source);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ItemParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        return source instanceof MarginLayoutParams
                ? new ItemParams((MarginLayoutParams) source) : new ItemParams(source);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ItemParams;
    }

    // ---- nested types ----

    /**
     * Supplies the item views. Both the real and the obfuscated member names are here, each
     * handing on to the other, so that a subclass overrides one set: getItemCount/a(),
     * onCreateViewHolder/b(ViewGroup,int), onBindViewHolder/a(x,int).
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        /**
         * The library declares getItemCount, onCreateViewHolder and onBindViewHolder abstract.
         * Here each pair calls its partner, so a subclass that overrides neither member of a pair
         * recurses until a StackOverflowError.
         */
        public int getItemCount() {
            return a();
        }

        public int a() {
            return getItemCount();
        }

        @SuppressWarnings("unchecked")
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return (VH) b(parent, viewType);
        }

        public ViewHolder b(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(VH holder, int position) {
            a((x) holder, position);
        }

        @SuppressWarnings("unchecked")
        public void a(x holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.changeAll();
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.insertItems(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.removeItems(positionStart, itemCount);
            }
        }

        /** notifyItemChanged */
        public final void c(int position) {
            a(position, 1);
        }

        /** notifyItemRemoved */
        public final void d(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        /** notifyItemRangeChanged */
        public final void a(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.changeItems(positionStart, itemCount);
            }
        }
    }

    /** Holds one item view. */
    public abstract static class ViewHolder {
        public final View itemView;
        private int position = NO_POSITION;
        private int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** ViewHolder under its obfuscated name; its field a is the item view. */
    public abstract static class x extends ViewHolder {
        public final View a;

        public x(View itemView) {
            super(itemView);
            a = itemView;
        }
    }

    /**
     * Places the item views. onLayoutChildren is called while the RecyclerView measures: it
     * measures each child (getChildCount/getChildAt of the RecyclerView, in adapter order) with
     * measureChildWithMargins, places it with layoutDecorated and returns the content height.
     */
    public abstract static class LayoutManager {
        /**
         * The library's onLayoutChildren takes a Recycler and a State and returns nothing, and its
         * LayoutManager scrolls through scrollVerticallyBy. Here the content height is returned
         * and the RecyclerView scrolls itself.
         */
        private RecyclerView parent;
        private int width;

        /** width: the room inside the RecyclerView's padding, in px. */
        public abstract int onLayoutChildren(RecyclerView parent, int width);

        /** Measures a child against the content width less widthUsed, with its decorations. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            ItemParams lp = (ItemParams) child.getLayoutParams();
            lp.decor.set(0, 0, 0, 0);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : parent.decorations) {
                offsets.set(0, 0, 0, 0);
                decoration.getItemOffsets(offsets, child, parent);
                lp.decor.left += offsets.left;
                lp.decor.top += offsets.top;
                lp.decor.right += offsets.right;
                lp.decor.bottom += offsets.bottom;
            }
            int usedX = widthUsed + lp.decor.left + lp.decor.right + lp.leftMargin + lp.rightMargin;
            int usedY = heightUsed + lp.decor.top + lp.decor.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), usedX, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), usedY, lp.height));
        }

        /** Measured width plus margins and decoration insets. */
        public int getDecoratedMeasuredWidth(View child) {
            ItemParams lp = (ItemParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.decor.left + lp.decor.right;
        }

        /** Measured height plus margins and decoration insets. */
        public int getDecoratedMeasuredHeight(View child) {
            ItemParams lp = (ItemParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.decor.top + lp.decor.bottom;
        }

        /** Puts the top-left of the child's decorated box at (left, top) of the content area. */
        public void layoutDecorated(View child, int left, int top) {
            ItemParams lp = (ItemParams) child.getLayoutParams();
            lp.left = left;
            lp.top = top;
        }
    }

    /** Draws around items and asks room for it. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Hears of the list being dragged (SCROLL_STATE_DRAGGING) and coming to rest (SCROLL_STATE_IDLE). */
    public abstract static class OnScrollListener {
        /**
         * The library's listener also has onScrolled(recyclerView, dx, dy) for each scroll step.
         * Here only state changes are reported, and never SCROLL_STATE_SETTLING.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}

// Stand-in for AndroidSwipeLayout's SwipeLayout (row layouts' root): a horizontal drag slides the surface off the bottom view.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The first child is the bottom view, the second the surface; a tap on the surface still clicks it. */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View bottom() {
        return getChildAt(0);
    }

    private View surface() {
        return getChildAt(1);
    }

    /** Negative when the bottom view sits at the right edge (a drag to the left reveals it). */
    private float openTranslation() {
        View bottom = bottom();
        // The edge is read from where the bottom view lies; the library takes it from its
        // drag-edge settings and also allows top and bottom edges.
        boolean rightEdge = bottom.getLeft() + bottom.getWidth() / 2 >= getWidth() / 2;
        return rightEdge ? -bottom.getWidth() : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1 && surface().getTranslationX() == 0) {
            bottom().setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        track(event);
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    bottom().setVisibility(VISIBLE);
                }
                if (dragging) {
                    float open = openTranslation();
                    float x = startTranslation + dx;
                    // Only the surface moves, like the library's LayDown mode; its default PullOut
                    // mode moves the bottom view too.
                    surface().setTranslationX(Math.max(Math.min(x, Math.max(open, 0)), Math.min(open, 0)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float open = openTranslation();
                    settle(Math.abs(surface().getTranslationX()) > Math.abs(open) / 2);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void settle(boolean opened) {
        if (opened) {
            closeOthers();
            surface().animate().translationX(openTranslation()).setDuration(200);
        } else {
            surface().animate().translationX(0).setDuration(200).withEndAction(() -> {
                if (surface().getTranslationX() == 0) {
                    bottom().setVisibility(INVISIBLE);
                }
            });
        }
    }

    /** A row taken off the list (removed or recycled) comes back closed. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getChildCount() > 1) {
            surface().animate().cancel();
            surface().setTranslationX(0);
            bottom().setVisibility(INVISIBLE);
        }
    }

    /** Only one row of a list stays open. */
    private void closeOthers() {
        // The library leaves single-open rows to its SwipeItemManager rather than SwipeLayout.
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this && child instanceof SwipeLayout && ((SwipeLayout) child).getChildCount() > 1) {
                ((SwipeLayout) child).settle(false);
            }
        }
    }
}

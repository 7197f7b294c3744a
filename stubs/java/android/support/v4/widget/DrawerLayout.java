// Stand-in for the support library's DrawerLayout: a platform FrameLayout holding the content and a drawer child (layout_gravity start or end) that opens over it; a(listener) is addDrawerListener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a drawer child (horizontal layout_gravity, left, right, start or end) by making it visible
 * and hides it by making it invisible, and tells listeners at once. Unlike the support library's
 * DrawerLayout, it has no slide animation, no dimming scrim and no edge swipe to open a drawer,
 * and its listener has no onDrawerSlide or onDrawerStateChanged.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** A drawer starts closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        setDrawer(findDrawer(gravity), true);
    }

    public void closeDrawer(int gravity) {
        setDrawer(findDrawer(gravity), false);
    }

    private void setDrawer(View drawer, boolean open) {
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with that gravity");
        }
        if ((drawer.getVisibility() == View.VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** A touch on the content while a drawer is open closes the drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (side(child) != 0 && child.getVisibility() == View.VISIBLE
                        && (event.getX() < child.getLeft() || event.getX() >= child.getRight())) {
                    setDrawer(child, false);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}

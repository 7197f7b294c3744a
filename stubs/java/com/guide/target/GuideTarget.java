// Stand-in for TapTargetView's TapTarget (as com.guide.target.GuideTarget): a view to point at, with its title and text.
package com.guide.target;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;

import com.android.internal.view.menu.MenuView;

public class GuideTarget {
    private static final int VIEW = 0;
    private static final int MENU_ITEM = 1;
    private static final int NAVIGATION_ICON = 2;
    private static final int OVERFLOW = 3;

    private final int kind;
    private final View view;
    private final Toolbar toolbar;
    private final int menuItemId;
    final String title;
    final String description;
    private int id = -1;
    boolean cancelable = true;
    boolean transparentTarget = false;
    boolean tintTarget = true;

    private GuideTarget(int kind, View view, Toolbar toolbar, int menuItemId, String title, String description) {
        this.kind = kind;
        this.view = view;
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
        this.title = title;
        this.description = description;
    }

    /** For another name of this class: takes over the given target's view, texts and settings. */
    protected GuideTarget(GuideTarget from) {
        this(from.kind, from.view, from.toolbar, from.menuItemId, from.title, from.description);
        id = from.id;
        cancelable = from.cancelable;
        transparentTarget = from.transparentTarget;
        tintTarget = from.tintTarget;
    }

    public static GuideTarget forView(View view, String title, String description) {
        if (view == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        return new GuideTarget(VIEW, view, null, 0, title, description);
    }

    /** The toolbar's views are looked up when the target is shown, since menus are laid out late. */
    public static GuideTarget forToolbarMenuItem(Toolbar toolbar, int itemId, String title, String description) {
        return new GuideTarget(MENU_ITEM, null, requireToolbar(toolbar), itemId, title, description);
    }

    public static GuideTarget forNavigationIcon(Toolbar toolbar, String title, String description) {
        return new GuideTarget(NAVIGATION_ICON, null, requireToolbar(toolbar), 0, title, description);
    }

    public static GuideTarget forOverflow(Toolbar toolbar, String title, String description) {
        return new GuideTarget(OVERFLOW, null, requireToolbar(toolbar), 0, title, description);
    }

    private static Toolbar requireToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            throw new IllegalArgumentException("Given null toolbar to target");
        }
        return toolbar;
    }

    public GuideTarget id(int id) {
        this.id = id;
        return this;
    }

    public int id() {
        return id;
    }

    public GuideTarget cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * These two setters are protected here, while TapTarget's transparentTarget and tintTarget are
     * public.
     */
    protected GuideTarget transparentTarget(boolean transparent) {
        this.transparentTarget = transparent;
        return this;
    }

    protected GuideTarget tintTarget(boolean tint) {
        this.tintTarget = tint;
        return this;
    }

    /** The view pointed at, or null when the toolbar shows no such view. */
    View findView() {
        switch (kind) {
            case MENU_ITEM:
                View item = toolbar.findViewById(menuItemId);
                return item != null ? item : findMenuItemView(toolbar, menuItemId);
            case NAVIGATION_ICON:
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    View child = toolbar.getChildAt(i);
                    if (child instanceof ImageView && toolbar.getNavigationIcon() != null
                            && ((ImageView) child).getDrawable() == toolbar.getNavigationIcon()) {
                        return child;
                    }
                }
                return null;
            case OVERFLOW:
                ActionMenuView menuView = findMenuView(toolbar);
                for (int i = menuView == null ? -1 : menuView.getChildCount() - 1; i >= 0; i--) {
                    if (menuView.getChildAt(i) instanceof ImageView) {
                        return menuView.getChildAt(i);
                    }
                }
                return null;
            default:
                return view;
        }
    }

    private static ActionMenuView findMenuView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ActionMenuView) {
                return (ActionMenuView) group.getChildAt(i);
            }
        }
        return null;
    }

    private static View findMenuItemView(Toolbar toolbar, int itemId) {
        ActionMenuView menuView = findMenuView(toolbar);
        for (int i = 0; menuView != null && i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof MenuView.ItemView && ((MenuView.ItemView) child).getItemData() != null
                    && ((MenuView.ItemView) child).getItemData().getItemId() == itemId) {
                return child;
            }
        }
        return null;
    }
}

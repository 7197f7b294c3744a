// Stand-in for the design library's NavigationView: a platform FrameLayout listing the items of a platform menu (com.android.internal.view.menu.MenuBuilder), calling the item-selected listener on a tap.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout rows;
    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        // The app:menu and app:headerLayout attributes are not read in this stub, whereas the
        // design library's NavigationView inflates the menu and header they name.
        super(context, attrs);
        if (getBackground() == null) {
            TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(colors.getColor(0, Color.WHITE));
            colors.recycle();
        }
        setClickable(true);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                showItems();
            }
        };
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** One row a visible item: icon, title and action view; the checked item is highlighted. */
    private void showItems() {
        rows.removeAllViews();
        // Only top-level items get rows here, whereas the design library also lists each submenu's
        // items under the submenu's title.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(48));
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setActivated(item.isChecked());
            if (item.isChecked()) {
                row.setBackgroundColor(0x1F000000);
            }
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                row.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            }
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setPadding(item.getIcon() != null ? dp(32) : 0, 0, 0, 0);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View action = item.getActionView();
            if (action != null) {
                if (action.getParent() instanceof ViewGroup) {
                    ((ViewGroup) action.getParent()).removeView(action);
                }
                row.addView(action);
            }
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> select(item));
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A selected checkable item becomes the checked one when the listener takes it. */
    private void select(MenuItem item) {
        boolean taken = listener != null && listener.onNavigationItemSelected(item);
        if (taken && item.isCheckable()) {
            item.setChecked(true);
        }
    }
}

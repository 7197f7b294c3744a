// Stand-in for the support library's ActionBarDrawerToggle: a() is syncState, which puts a menu icon on the toolbar's navigation button; the home item opens or closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Puts a fixed three-bar icon on the activity's platform action bar, and the home item toggles the
 * start drawer. Unlike the support library's toggle, the icon never turns into an arrow as the
 * drawer moves. It has no onDrawerSlide, and it toggles without checking the drawer's lock mode or
 * whether the drawer indicator is enabled.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** syncState */
    public void a() {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        bar.setHomeAsUpIndicator(new MenuIcon(bar.getThemedContext()));
        bar.setHomeActionContentDescription(drawerLayout.isDrawerOpen(Gravity.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a();
    }

    /** Three bars in the toolbar's control colour. */
    private static final class MenuIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MenuIcon(Context context) {
            size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
            paint.setColor(colors.getColor(0, Color.WHITE));
            colors.recycle();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float bar = b.height() / 12f;
            for (int i = 0; i < 3; i++) {
                float y = b.top + b.height() * (0.3f + 0.2f * i);
                canvas.drawRect(b.left + b.width() / 8f, y - bar / 2, b.right - b.width() / 8f, y + bar / 2, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

// Stand-in for the design library's Snackbar (obfuscated members a(text, listener) setAction, b() show, c() dismiss): a bar of platform views at the bottom of the screen's content.
package android.support.design.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {

    /** The bar on screen: one shows at a time. */
    private static Snackbar shown;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        int padding = dp(16);
        bar.setPadding(padding, padding / 2, padding / 2, padding / 2);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** make: the bar goes into the screen's content view, or the top of the hierarchy outside a screen. */
    public static Snackbar make(View view, int resId, int duration) {
        View parent = view;
        while (parent.getId() != android.R.id.content && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new Snackbar((ViewGroup) parent, view.getResources().getText(resId), duration);
    }

    public View getView() {
        return bar;
    }

    /** setAction: a tap runs the listener and dismisses the bar. */
    public Snackbar a(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setTextColor(0xFF80CBC4);
        action.setBackground(null);
        action.setOnClickListener(view -> {
            listener.onClick(view);
            c();
        });
        bar.addView(action);
        return this;
    }

    /** show: dismisses the bar shown before; LENGTH_INDEFINITE (-2) stays until dismissed; LENGTH_SHORT (-1) and LENGTH_LONG (0) go by themselves. */
    public void b() {
        if (shown != null && shown != this) {
            shown.c();
        }
        shown = this;
        if (bar.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(bar, params);
        }
        if (duration != -2) {
            bar.postDelayed(this::c, duration == -1 ? 1500 : 2750);
        }
    }

    /** dismiss */
    public void c() {
        parent.removeView(bar);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                parent.getResources().getDisplayMetrics()));
    }
}

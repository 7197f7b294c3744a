// Stand-in for the support library's SwipeRefreshLayout: a platform FrameLayout that shows a progress spinner over its content while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Only setRefreshing shows the spinner here. Unlike the support library's layout, pulling the
 * content down starts no refresh, and there is no refresh listener.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private boolean refreshing;
    private ProgressBar spinner;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && spinner == null) {
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        if (spinner != null) {
            spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            spinner.bringToFront();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}

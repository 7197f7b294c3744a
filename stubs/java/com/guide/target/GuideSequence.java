// Stand-in for TapTargetView's TapTargetSequence (as GuideSequence): its targets one by one in an overlay on the window.
package com.guide.target;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/** A tap on the overlay steps on (target clicked); back cancels a cancelable target. */
public class GuideSequence {
    public interface Listener {
        void onFinish();

        void onStep(GuideTarget target, boolean targetClicked);

        void onCanceled(GuideTarget target);
    }

    private final Activity activity;
    private final Queue<GuideTarget> targets = new LinkedList<>();
    private boolean continueOnCancel;
    private Listener listener;
    private boolean active;

    public GuideSequence(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        this.activity = activity;
    }

    public GuideSequence targets(List<? extends GuideTarget> targets) {
        this.targets.addAll(targets);
        return this;
    }

    public GuideSequence continueOnCancel(boolean continueOnCancel) {
        this.continueOnCancel = continueOnCancel;
        return this;
    }

    public GuideSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        // With no targets queued, start here goes on to showNext, which calls onFinish at once.
        // TapTargetView's TapTargetSequence returns without doing anything when its target list is
        // empty.
        if (active) {
            return;
        }
        active = true;
        showNext();
    }

    private void showNext() {
        GuideTarget target = targets.poll();
        if (target == null) {
            active = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Overlay overlay = new Overlay(activity, target);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
    }

    private void onClicked(Overlay overlay) {
        overlay.dismiss();
        if (listener != null) {
            listener.onStep(overlay.target, true);
        }
        showNext();
    }

    private void onCanceled(Overlay overlay) {
        overlay.dismiss();
        if (continueOnCancel) {
            if (listener != null) {
                listener.onStep(overlay.target, false);
            }
            showNext();
        } else {
            active = false;
            if (listener != null) {
                listener.onCanceled(overlay.target);
            }
        }
    }

    /** Dims the window except a circle round the target, and shows the target's title and text. */
    private final class Overlay extends FrameLayout {
        final GuideTarget target;
        private final LinearLayout texts;
        private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect bounds = new Rect();
        private final Path hole = new Path();
        private final int margin = dp(24);

        Overlay(Context context, GuideTarget target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(dp(3));
            ring.setColor(Color.WHITE);
            fill.setColor(0x55FFFFFF);

            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(text(context, target.title, 20, Color.WHITE));
            texts.addView(text(context, target.description, 16, 0xDDFFFFFF));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(texts, params);

            // Any tap anywhere on the overlay counts as a click on the target. In TapTargetView,
            // only a tap inside the target circle is a click, and a tap outside the outer circle
            // cancels a cancelable target.
            setOnClickListener(v -> onClicked(this));
        }

        private TextView text(Context context, String value, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            return view;
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && target.cancelable) {
                    onCanceled(this);
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        void dismiss() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        private void locateTarget() {
            View view = target.findView();
            bounds.setEmpty();
            if (view != null && view.isShown()) {
                int[] at = new int[2];
                int[] self = new int[2];
                view.getLocationInWindow(at);
                getLocationInWindow(self);
                bounds.set(at[0] - self[0], at[1] - self[1],
                        at[0] - self[0] + view.getWidth(), at[1] - self[1] + view.getHeight());
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            locateTarget();
            int height = texts.getMeasuredHeight();
            int y;
            if (bounds.isEmpty()) {
                y = (getHeight() - height) / 2;
            } else if (bounds.centerY() < getHeight() / 2) {
                y = bounds.bottom + radius() - bounds.height() / 2 + margin;
            } else {
                y = bounds.top - radius() + bounds.height() / 2 - margin - height;
            }
            y = Math.max(0, Math.min(y, getHeight() - height));
            texts.layout(margin, y, margin + texts.getMeasuredWidth(), y + height);
        }

        private int radius() {
            return Math.max(bounds.width(), bounds.height()) / 2 + margin / 2;
        }

        /**
         * Draws the dim layer, ring and fill in one static pass on each draw. TapTargetView
         * animates the circles as they open, pulse and close.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            hole.reset();
            if (!bounds.isEmpty()) {
                hole.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius(), Path.Direction.CW);
            }
            canvas.save();
            canvas.clipOutPath(hole);
            canvas.drawColor(0xCC202840);
            canvas.restore();
            if (!bounds.isEmpty()) {
                if (!target.transparentTarget && target.tintTarget) {
                    canvas.drawPath(hole, fill);
                }
                canvas.drawPath(hole, ring);
            }
        }
    }
}

// Stand-in for AVLoadingIndicatorView (hide, smoothToShow): a platform View drawing three equalizer bars.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    public void smoothToShow() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300);
    }

    /**
     * Draws three bars of fixed heights with no motion, unlike the library's indicators, which
     * animate while shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float bar = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            float left = bar * (2 * i) / 1.25f + bar / 4f;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + bar, getHeight(), paint);
        }
    }
}

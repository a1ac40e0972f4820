/*
 * Draws a white progress ring with its percentage in the middle. setProgress stores the value and
 * asks for a redraw, and onDraw reads it.
 */
package com.fenlavex.bossding.quan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress: a ring that fills from 0 to 100 and the percentage in its middle.
 */
public class MyProcessView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public MyProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(36);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // The arc starts at the top (-90 degrees) and sweeps 3.6 degrees per percent, so 25 gives
        // 90 degrees. The 6-pixel inset keeps the 6-pixel stroke inside the view.
        canvas.drawArc(6, 6, getWidth() - 6, getHeight() - 6, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // The extra 12 pixels move the baseline below the center, so the 36-pixel text sits
        // roughly centered.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + 12, paint);
    }
}

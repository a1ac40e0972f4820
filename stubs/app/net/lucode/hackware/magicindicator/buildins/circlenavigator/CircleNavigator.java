/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a row of dots, the current page's filled. */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is fixed at 4dp here with no setter, unlike the library, whose radius, stroke
     * width and spacing can be set.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int circleCount;
    private int current;
    private OnCircleClickListener listener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return current;
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private float x(int index) {
        return getWidth() / 2f + (index - (circleCount - 1) / 2f) * radius * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x(i), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < circleCount; i++) {
                if (Math.abs(event.getX() - x(i)) <= radius * 2) listener.onClick(i);
            }
        }
        return true;
    }
}

/*
 * Draws a background ring, a colored arc from the top covering progress/max of the circle, and, if
 * enabled, the percent text in the middle. Sizes default from screen density, and each setter
 * triggers a redraw. setProgress clamps into [0, max] and uses postInvalidate, so it can be called
 * off the UI thread.
 */
package com.dd.manyteacherhall.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条，中间显示百分比
 */
public class RoundProgressBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int circleColor = Color.LTGRAY;//圆环颜色
    private int circleProgressColor = Color.rgb(0x2e, 0x8b, 0xf0);//进度颜色
    private int textColor = Color.DKGRAY;
    private float textSize;
    private float roundWidth;//圆环宽度
    private boolean textIsDisplayable = true;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // A 4 dp ring and 14 dp text, converted to pixels; for example, density 3 gives 12 px and
        // 42 px.
        roundWidth = 4 * density;
        textSize = 14 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle fits the smaller side and is anchored at the top-left, so a view that is not
        // square keeps the ring in its top-left square.
        float center = Math.min(getWidth(), getHeight()) / 2f;
        // Half the stroke is taken off the radius so the stroke, drawn centered on the path, stays
        // inside the view: a 100 px view with a 12 px ring gives center 50 and radius 44.
        float radius = center - roundWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(center, center, radius, paint);

        paint.setColor(circleProgressColor);
        oval.set(center - radius, center - radius, center + radius, center + radius);
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress 25 of 100
        // gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        if (textIsDisplayable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // The percent is truncated: progress 1 of 3 gives 33%.
            String text = (int) (100f * progress / max) + "%";
            // The text is centered by its measured width, and the baseline sits a third of the
            // text size below the center so the text sits roughly centered in height.
            canvas.drawText(text, center - paint.measureText(text) / 2, center + textSize / 3, paint);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, which keeps the divisions in onDraw from dividing by
        // zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * 设置进度，超出[0, max]时取边界
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }
}

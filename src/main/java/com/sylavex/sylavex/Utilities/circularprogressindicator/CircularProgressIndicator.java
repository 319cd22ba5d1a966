package com.sylavex.sylavex.Utilities.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round progress indicator for a value of 0..100: a ring in the background colour (a filled
 * disc when background filling is on), the arc of the progress from 12 o'clock clockwise in the
 * progress colour, and a dot at the arc's end.
 */
public class CircularProgressIndicator extends View {
    private static final double MAX_PROGRESS = 100;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private boolean fillBackground;
    private double progress;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4f * context.getResources().getDisplayMetrics().density;
        int color = accentColor(context);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.rgb(230, 230, 230));
        dotPaint.setColor(color);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.GRAY;
    }

    /** Sets the progress (0..100); values outside are held at the nearest end. */
    public void setCurrentProgress(double currentProgress) {
        progress = Math.max(0, Math.min(MAX_PROGRESS, currentProgress));
        setContentDescription(String.valueOf((int) progress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    /** With filling on, the inside of the ring is filled with the background colour. */
    public void setFillBackgroundEnabled(boolean fillBackgroundEnabled) {
        if (fillBackground == fillBackgroundEnabled) {
            return;
        }
        fillBackground = fillBackgroundEnabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth * 1.5f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - inset;
        if (radius <= 0) {
            return;
        }
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        backgroundPaint.setStyle(fillBackground ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        float sweep = (float) (360 * progress / MAX_PROGRESS);
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        double end = Math.toRadians(-90f + sweep);
        canvas.drawCircle(cx + (float) (radius * Math.cos(end)), cy + (float) (radius * Math.sin(end)),
                strokeWidth * 1.5f, dotPaint);
    }
}

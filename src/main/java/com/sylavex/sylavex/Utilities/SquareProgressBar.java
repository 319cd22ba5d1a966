/*
 * Lays out its children as a RelativeLayout and then, in dispatchDraw, strokes a square outline
 * over them. The full outline is drawn as a faint track, and over it a segment of the same path
 * whose length is the progress share of the perimeter. setProgress only stores the clamped value
 * and invalidates. The geometry is rebuilt from the current size on every draw.
 */
package com.sylavex.sylavex.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * A square progress bar: over its children it draws the square outline in a faint colour and,
 * from the top centre clockwise, the part of the outline that the progress (0..100) covers.
 */
public class SquareProgressBar extends RelativeLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    private final Path progressPath = new Path();
    private double progress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = 4f * context.getResources().getDisplayMetrics().density;
        int color = accentColor(context);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(color);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(color);
        // An alpha of 50 out of 255 makes the track about a fifth as opaque as the progress line.
        trackPaint.setAlpha(50);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.GRAY;
    }

    /** Sets the progress in percent; values outside 0..100 are held at the nearest end. */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // The description is the whole percent, truncated toward zero, so 42.7 gives "42".
        setContentDescription(String.valueOf((int) this.progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Inset by half the stroke so the line is not cut off at the view's edges.
        float half = progressPaint.getStrokeWidth() / 2f;
        float left = half;
        float top = half;
        float right = getWidth() - half;
        float bottom = getHeight() - half;
        outline.reset();
        // The path starts at the top centre, so progress grows clockwise from there and the
        // closing line brings it back to that point.
        outline.moveTo((left + right) / 2f, top);
        outline.lineTo(right, top);
        outline.lineTo(right, bottom);
        outline.lineTo(left, bottom);
        outline.lineTo(left, top);
        outline.close();
        canvas.drawPath(outline, trackPaint);
        PathMeasure measure = new PathMeasure(outline, true);
        progressPath.reset();
        // In a 200 by 100 view with a 4 px stroke, the path runs from 2 to 198 across and 2 to 98
        // down, a perimeter of 584. At 25 percent, 146 px are drawn: 98 to the top right corner
        // and 48 down the right edge. At 0 the segment is empty.
        measure.getSegment(0f, (float) (measure.getLength() * progress / 100.0), progressPath, true);
        canvas.drawPath(progressPath, progressPaint);
    }
}

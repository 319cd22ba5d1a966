/*
 * Draws a filled dot in the centre. While a repeating 0..1 animator runs, it also draws three ring
 * outlines, spaced a third of a cycle apart, that grow from the dot's edge towards the view's edge
 * and fade as they grow. The animator's listener stores each value in phase and invalidates, and
 * onDraw reads phase to place the rings. The public animation object is the only control, and its
 * start, stop and isRunning all act on that one animator.
 */
package com.sylavex.sylavex.Utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The recording indicator: a dot with rings that grow and fade out from it while the animation
 * runs. The screen starts it with {@code animation.start()} when recording starts and stops it
 * with {@code animation.stop()}.
 */
public class RecordingAnim extends View {
    private static final int RINGS = 3;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * The animator's current value in 0..1, reset to 0 by stop.
     */
    private float phase;

    /** Starts and stops the rings. */
    public final Animatable animation = new Animatable() {
        @Override
        public void start() {
            // Guarded so that a second start while running does not restart the cycle from zero.
            if (!animator.isStarted()) {
                animator.start();
            }
        }

        @Override
        public void stop() {
            animator.cancel();
            // After cancel the animator is no longer running, so the redraw requested here shows
            // the dot alone.
            phase = 0f;
            invalidate();
        }

        @Override
        public boolean isRunning() {
            return animator.isRunning();
        }
    };

    public RecordingAnim(Context context) {
        this(context, null);
    }

    public RecordingAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = accentColor(context);
        dotPaint.setColor(color);
        ringPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        // One growth cycle takes 1500 ms, repeats without end and advances at an even rate.
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.RED;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the updates once the view leaves the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the widest ring's outline stays inside the view. A 100
        // by 100 view at density 1 gives a max radius of 48 and a dot radius of 16.
        float maxRadius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        float dotRadius = maxRadius / 3f;
        if (animator.isRunning()) {
            for (int i = 0; i < RINGS; i++) {
                // At phase 0.5 the three rings get t values of 0.5, about 0.83 and about 0.17.
                // That gives radii of 32, about 42.7 and about 21.3, and alphas of 127, 42 and
                // 212.
                float t = (phase + i / (float) RINGS) % 1f;
                ringPaint.setAlpha((int) (255 * (1f - t)));
                canvas.drawCircle(cx, cy, dotRadius + (maxRadius - dotRadius) * t, ringPaint);
            }
        }
        // Drawn last so the dot covers the inner ends of the rings.
        canvas.drawCircle(cx, cy, dotRadius, dotPaint);
    }
}

package com.sylavex.sylavex.Utilities.dotsloading.linear;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * A loading indicator: a row of dots that rise and fall one after the other, like a wave. The
 * wave runs only while the view is attached and shown.
 */
public class LoadingWavy extends LinearLayout {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final int dotColor;
    private final int dotSize;
    private int dotsCount = 3;

    public LoadingWavy(Context context) {
        this(context, null);
    }

    public LoadingWavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(8f * density);
        dotColor = accentColor(context);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> moveDots((float) a.getAnimatedValue()));
        addDots();
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.GRAY;
    }

    /** Sets the number of dots. */
    public void setDotsCount(int count) {
        dotsCount = Math.max(1, count);
        addDots();
    }

    /** Sets the time of one wave, in milliseconds. */
    public void setDuration(int duration) {
        animator.setDuration(Math.max(1, duration));
    }

    private void addDots() {
        removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(dotColor);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            addView(dot, params);
        }
    }

    /** Each dot follows the same up-and-down curve, a little later than the one before it. */
    private void moveDots(float phase) {
        for (int i = 0; i < getChildCount(); i++) {
            float t = (phase - i / (float) (getChildCount() * 2)) % 1f;
            if (t < 0) {
                t += 1f;
            }
            float lift = t < 0.5f ? (float) Math.sin(t * 2 * Math.PI) : 0f;
            getChildAt(i).setTranslationY(-lift * dotSize);
        }
    }

    private void updateAnimation() {
        if (animator == null) {
            // called from the View constructor, before this class' fields are set
            return;
        }
        if (isAttachedToWindow() && isShown()) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else if (animator.isStarted()) {
            animator.cancel();
            moveDots(0f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator.isStarted()) {
            animator.cancel();
            moveDots(0f);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }
}

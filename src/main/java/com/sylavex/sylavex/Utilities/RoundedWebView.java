/*
 * Draws the web page clipped to a rounded rectangle that matches the visible area. The path and
 * rectangle are reused on every draw.
 */
package com.sylavex.sylavex.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView whose corners are rounded: the page is drawn clipped to a rounded rectangle.
 */
public class RoundedWebView extends WebView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedWebView(Context context) {
        this(context, null);
    }

    public RoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 12 dp radius in pixels, fixed at construction; density 2 gives 24 px.
        radius = 12f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The page scrolls inside the view, so the clip follows the scroll position.
        bounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        // For a 400 by 600 view scrolled 300 px down, the bounds are (0, 300, 400, 900), which is
        // exactly the visible part.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        // Saved and restored around super.onDraw so the clip applies only to the page drawing.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

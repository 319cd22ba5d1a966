/*
 * Lays out a centred horizontal row of rounded views, one per page, whose width and alpha are set
 * between a resting dot and a wide full-colour dot. setCount rebuilds the row and ends with
 * refreshDots(0, 0f), so the first dot starts selected. Each later refreshDots call reuses the
 * size and colour fixed in the constructor.
 */
package com.sylavex.sylavex.Utilities.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots for a pager: one dot per page; the dot of the current page is wide and fully coloured.
 * While the pager moves from a page to the next, the owner calls refreshDots with the fraction of
 * the way done, and the width and colour pass from the one dot to the next.
 */
public class DotsIndicator extends LinearLayout {
    private final int dotColor;
    private final int dotSize;
    private final int selectedWidth;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Eight dp in pixels, rounded. For example, density 2.75 gives 22 px.
        dotSize = Math.round(8f * density);
        // The selected dot is three dots wide, so 66 px in that example.
        selectedWidth = dotSize * 3;
        dotColor = accentColor(context);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        // If the theme has no colorAccent, the dots fall back to grey.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.GRAY;
    }

    /** Sets the number of dots, one per page. */
    public void setCount(int count) {
        // Clearing the row first means a second setCount replaces the dots instead of adding to
        // them.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            // A radius of half the height makes a resting dot a circle and a widened dot a pill.
            shape.setCornerRadius(dotSize / 2f);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side leaves one dot width between neighbours.
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, params);
        }
        // With count 0 there are no children, and this call does nothing.
        refreshDots(0, 0f);
    }

    /**
     * Shows the pager at page position, offset (0..1) of the way towards the next page.
     */
    public void refreshDots(int position, float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the current page and the next one get weight. A position outside the row leaves
            // every dot at rest.
            float weight = 0f;
            if (i == position) {
                weight = 1f - offset;
            } else if (i == position + 1) {
                weight = offset;
            }
            View dot = getChildAt(i);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            // With dotSize 22 and offset 0.25, the current dot gets 22 + 44 × 0.75 = 55 px and the
            // next gets 22 + 44 × 0.25 = 33 px.
            params.width = Math.round(dotSize + (selectedWidth - dotSize) * weight);
            dot.setLayoutParams(params);
            // Alpha runs from round(89.25) = 89 at rest to 255 at full weight.
            int alpha = Math.round(255 * (0.35f + 0.65f * weight));
            ((GradientDrawable) dot.getBackground()).setColor(Color.argb(alpha,
                    Color.red(dotColor), Color.green(dotColor), Color.blue(dotColor)));
            // At offset 0.5 both weights are 0.5, so both dots count as selected.
            dot.setSelected(weight >= 0.5f);
        }
    }
}

/*
 * Measures as a normal RelativeLayout, then, when a positive aspect ratio was read from the XML
 * attributes, measures again with the parent's offered width and a height of that width divided by
 * the ratio, both forced to EXACTLY. The ratio is read once in the constructor from index 0 of the
 * styled attributes.
 */
package com.sylavex.sylavex.Utilities.imagepicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources.ResourceIds;

/**
 * A relative layout whose height is always its width divided by the aspect ratio specified.
 */
public class FitWidthRelativeLayout extends RelativeLayout {
    public float aspectRatio;

    public FitWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.appCompatAttrs,
                0, 0);

        try {
            // Defaults to 0 when the attribute is absent, and any ratio of 0 or below leaves the
            // layout measuring like a plain RelativeLayout.
            aspectRatio = attributes.getFloat(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray to the framework even if reading the
            // float throws.
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio > 0) {
            int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: an offered width of 1080 with aspectRatio 1.5 gives Math.round(720.0) =
            // 720, so the layout is measured at exactly 1080 by 720.
            int newHeight = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);

            // Measuring again with EXACTLY specs makes the children lay out against the fixed
            // width and height instead of the parent's original constraints.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

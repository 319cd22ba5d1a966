/*
 * Draws a filled right triangle with corners at the view's top left, top right and bottom right,
 * then writes the label text on top of it, turned to run along the diagonal. The text and fill
 * colour are read once in the constructor. No setter exists, so both stay fixed after inflation.
 */
package com.sylavex.sylavex.Utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A corner label: a triangle in the view's top right half, with the layout's android:text written
 * along its diagonal. The fill is the layout's android:textColor, else the theme's accent colour.
 */
public class LabelView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private CharSequence text;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fillColor = accentColor(context);
        if (attrs != null) {
            // Each attribute is read through its own TypedArray, which is recycled right after, as
            // the platform requires before the array can be reused.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
            TypedArray c = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
            // Without android:textColor, the accent colour found above is kept.
            fillColor = c.getColor(0, fillColor);
            c.recycle();
        }
        fillPaint.setColor(fillColor);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The 11 sp size is converted to pixels with the display metrics, so it follows the user's
        // font scale; a scale factor of 2 gives 22 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, context.getResources().getDisplayMetrics()));
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        // Resolving references yields the final colour in data. A theme without the attribute gets
        // gray.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        triangle.reset();
        triangle.moveTo(0, 0);
        triangle.lineTo(w, 0);
        triangle.lineTo(w, h);
        triangle.close();
        canvas.drawPath(triangle, fillPaint);
        if (text != null && text.length() > 0) {
            int save = canvas.save();
            // In a 100 by 100 view the pivot is (60, 40), which lies above the diagonal y = x and
            // so inside the triangle. Turning 45 degrees clockwise about it lays the text baseline
            // parallel to that diagonal.
            canvas.rotate(45f, w * 0.6f, h * 0.4f);
            canvas.drawText(text.toString(), w * 0.6f, h * 0.4f, textPaint);
            // Restoring undoes the rotation before anything else draws on this canvas.
            canvas.restoreToCount(save);
        }
    }
}

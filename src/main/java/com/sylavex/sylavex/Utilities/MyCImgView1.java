/*
 * Clips AppCompatImageView's normal image drawing to a circle centred in the padded area. The path
 * is reused on every draw.
 */
package com.sylavex.sylavex.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round image view: the image is drawn clipped to the largest circle that fits the view.
 */
public class MyCImgView1 extends AppCompatImageView {
    private final Path circlePath = new Path();

    public MyCImgView1(Context context) {
        super(context);
    }

    public MyCImgView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCImgView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a 120 by 80 view with 10 px padding on each side leaves 100 by 60. The
        // radius is then 30 and the centre (60, 40).
        float radius = Math.min(width, height) / 2f;
        circlePath.reset();
        circlePath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        // The clip is set before super.onDraw so everything the image view draws is cut to the
        // circle. It is restored afterwards so it does not reach later drawing.
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

/*
 * View that draws one filled circle whose diameter is twice size; for example, size 20 gives a 40
 * by 40 view.
 */
package app.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {

    public Paint paint = new Paint();
    public int size = 20;
    public int color =  0;
    public boolean antiAlias = true;
    public float radius = 0;

    public CircleView(Context context, int size, int color, boolean antiAlias) {
        super(context);
        this.size = size;
        this.color = color;
        this.antiAlias = antiAlias;
        // The paint takes color and anti-aliasing only here, so later writes to the public fields
        // do not change what is drawn.
        paint.setAntiAlias(antiAlias);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The radius equals size, so the center sits size pixels in from the top and left edges
        // and the circle touches all four sides.
        radius = size + 0;
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(radius, radius, size, paint);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are overridden, so the view always reports a square 2 × size
        // on each side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newSize = 0 + size * 2;
        setMeasuredDimension(newSize, newSize);
    }

}

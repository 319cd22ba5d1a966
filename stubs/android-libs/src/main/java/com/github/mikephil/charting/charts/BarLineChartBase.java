// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.AxisRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of the charts with an x axis and two y axes: works out the axis ranges and the content
 * area, draws grid background, grid lines, axis lines and axis labels, and maps values to pixels.
 * Subclasses draw the data.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected int mMaxVisibleCount = 100;
    /**
     * The pinch-zoom, double-tap-zoom, drag and scale flags are only stored; nothing in this class
     * reads them, whereas MPAndroidChart turns those touch gestures on or off with them.
     */
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mCustomViewPortEnabled = false;
    private float mViewPortLeft;
    private float mViewPortTop;
    private float mViewPortRight;
    private float mViewPortBottom;
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mMinOffset = Utils.convertDpToPixel(15f);
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxisRenderer = new XAxisRenderer(mXAxis);
        mAxisRendererLeft = new YAxisRenderer(mAxisLeft);
        mAxisRendererRight = new YAxisRenderer(mAxisRight);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** True where the x axis runs vertically (horizontal bar chart). */
    protected boolean isHorizontalLayout() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        calcYAxes();
    }

    protected void calcYAxes() {
        float[] left = yRange(YAxis.AxisDependency.LEFT);
        float[] right = yRange(YAxis.AxisDependency.RIGHT);
        if (left == null) {
            left = right;
        }
        if (right == null) {
            right = left;
        }
        if (left == null) {
            left = new float[]{0f, 0f};
            right = left;
        }
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    private float[] yRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency || set.getEntryCount() == 0) {
                continue;
            }
            any = true;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        return any ? new float[]{min, max} : null;
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mContentRect.set(mViewPortLeft, mViewPortTop, getWidth() - mViewPortRight, getHeight() - mViewPortBottom);
            return;
        }
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        float xLabelHeight = labelHeight(mXAxis, mXAxisRenderer);
        float xLabelWidth = labelWidth(mXAxis, mXAxisRenderer);
        float leftSize = isHorizontalLayout() ? labelHeight(mAxisLeft, mAxisRendererLeft) : labelWidth(mAxisLeft, mAxisRendererLeft);
        float rightSize = isHorizontalLayout() ? labelHeight(mAxisRight, mAxisRendererRight) : labelWidth(mAxisRight, mAxisRendererRight);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (isHorizontalLayout()) {
            offsetTop += leftSize;
            offsetBottom += rightSize;
            if (xBottom) {
                offsetLeft += xLabelWidth;
            }
            if (xTop) {
                offsetRight += xLabelWidth;
            }
        } else {
            offsetLeft += leftSize;
            offsetRight += rightSize;
            if (xBottom) {
                offsetBottom += xLabelHeight;
            }
            if (xTop) {
                offsetTop += xLabelHeight;
            }
        }
        // No room is made for a legend: MPAndroidChart adds the legend's size to these offsets, so
        // a chart whose legend sits outside the content gets a larger content area here than
        // there.
        offsetLeft += getExtraLeftOffsetPx();
        offsetTop += getExtraTopOffsetPx();
        offsetRight += getExtraRightOffsetPx();
        offsetBottom += getExtraBottomOffsetPx();
        mContentRect.set(Math.max(mMinOffset, offsetLeft), Math.max(mMinOffset, offsetTop),
                getWidth() - Math.max(mMinOffset, offsetRight), getHeight() - Math.max(mMinOffset, offsetBottom));
    }

    private float labelHeight(AxisBase axis, AxisRenderer renderer) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        Paint p = renderer.getPaintAxisLabels();
        p.setTextSize(axis.getTextSize());
        return Utils.calcTextHeight(p, "Q") + axis.getYOffset() * 2f;
    }

    private float labelWidth(AxisBase axis, AxisRenderer renderer) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        Paint p = renderer.getPaintAxisLabels();
        p.setTextSize(axis.getTextSize());
        renderer.computeAxis(axis.mAxisMinimum, axis.mAxisMaximum);
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(p, axis.getFormattedLabel(i)));
        }
        return width + axis.getXOffset() * 2f;
    }

    /** Pixel position of the value (x, y) on the axis the data set depends on: {px, py}. */
    public float[] getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        float xRange = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        float yRange = yAxis.mAxisRange == 0f ? 1f : yAxis.mAxisRange;
        float xFraction = (x - mXAxis.mAxisMinimum) / xRange;
        float yFraction = (y - yAxis.mAxisMinimum) / yRange;
        if (yAxis.isInverted()) {
            yFraction = 1f - yFraction;
        }
        if (isHorizontalLayout()) {
            return new float[]{mContentRect.left + yFraction * mContentRect.width(),
                    mContentRect.bottom - xFraction * mContentRect.height()};
        }
        return new float[]{mContentRect.left + xFraction * mContentRect.width(),
                mContentRect.bottom - yFraction * mContentRect.height()};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mContentRect, mBorderPaint);
        }
        drawGridLines(canvas, mXAxis, true);
        drawGridLines(canvas, mAxisLeft, false);
        drawGridLines(canvas, mAxisRight, false);
        drawAxisLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        drawAxisLabels(canvas);
    }

    /** Draws the data (bars, line) inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts. */
    protected abstract void drawValues(Canvas canvas);

    /** Marks the selected value. */
    protected abstract void drawHighlighted(Canvas canvas);

    protected boolean isDrawingValuesAllowed() {
        return mData != null && mData.getEntryCount() < mMaxVisibleCount;
    }

    private void drawGridLines(Canvas canvas, AxisBase axis, boolean isX) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth());
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
        YAxis.AxisDependency dep = axis == mAxisRight ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float v = axis.mEntries[i];
            float[] p = isX ? getPixelForValues(v, getAxis(dep).mAxisMinimum, dep) : getPixelForValues(mXAxis.mAxisMinimum, v, dep);
            boolean lineAcrossX = isX != isHorizontalLayout();
            if (lineAcrossX) {
                canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mLinePaint);
            } else {
                canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            axisLinePaint(mXAxis);
            // Only one x axis line is drawn, and BOTH_SIDED counts as bottom; MPAndroidChart draws
            // the line along both the top and the bottom edge for BOTH_SIDED.
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            if (isHorizontalLayout()) {
                float x = bottom ? mContentRect.left : mContentRect.right;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mLinePaint);
            } else {
                float y = bottom ? mContentRect.bottom : mContentRect.top;
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            axisLinePaint(mAxisLeft);
            if (isHorizontalLayout()) {
                canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mLinePaint);
            } else {
                canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mLinePaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            axisLinePaint(mAxisRight);
            if (isHorizontalLayout()) {
                canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mLinePaint);
            } else {
                canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void axisLinePaint(AxisBase axis) {
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
        mLinePaint.setPathEffect(axis.getAxisLineDashPathEffect());
    }

    private void drawAxisLabels(Canvas canvas) {
        // x axis
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = labelPaint(mXAxis, mXAxisRenderer);
            float textHeight = Utils.calcTextHeight(p, "Q");
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            // BOTTOM_INSIDE and TOP_INSIDE labels are drawn outside the content area, like BOTTOM
            // and TOP; MPAndroidChart draws them inside, just within the bottom or top edge.
            // calculateOffsets reserves no room for these two positions, so such labels land in
            // the minimum offset.
            boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
            boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED || pos == XAxis.XAxisPosition.TOP_INSIDE;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getFormattedLabel(i);
                float[] pt = getPixelForValues(mXAxis.mEntries[i], mAxisLeft.mAxisMinimum, YAxis.AxisDependency.LEFT);
                float width = Utils.calcTextWidth(p, label);
                if (isHorizontalLayout()) {
                    float y = pt[1] + textHeight / 2f;
                    if (bottom) {
                        drawText(canvas, label, mContentRect.left - mXAxis.getXOffset() - width, y, p);
                    }
                    if (top) {
                        drawText(canvas, label, mContentRect.right + mXAxis.getXOffset(), y, p);
                    }
                } else {
                    float x = pt[0] - width / 2f;
                    if (bottom) {
                        drawText(canvas, label, x, mContentRect.bottom + mXAxis.getYOffset() + textHeight, p);
                    }
                    if (top) {
                        drawText(canvas, label, x, mContentRect.top - mXAxis.getYOffset(), p);
                    }
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, mAxisRendererLeft, true);
        drawYLabels(canvas, mAxisRight, mAxisRendererRight, false);
    }

    /**
     * Labels always sit outside the content area, left of it for the left axis and right of it for
     * the right one; MPAndroidChart also draws them inside when the axis's label position is
     * INSIDE_CHART.
     */
    private void drawYLabels(Canvas canvas, YAxis axis, YAxisRenderer renderer, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        Paint p = labelPaint(axis, renderer);
        float textHeight = Utils.calcTextHeight(p, "Q");
        for (int i = 0; i < axis.mEntryCount; i++) {
            String label = axis.getFormattedLabel(i);
            float width = Utils.calcTextWidth(p, label);
            float[] pt = getPixelForValues(mXAxis.mAxisMinimum, axis.mEntries[i], axis.getAxisDependency());
            if (isHorizontalLayout()) {
                float y = left ? mContentRect.top - axis.getYOffset() - axis.getXOffset() : mContentRect.bottom + axis.getXOffset() + textHeight;
                drawText(canvas, label, pt[0] - width / 2f, y, p);
            } else {
                float x = left ? mContentRect.left - axis.getXOffset() - width : mContentRect.right + axis.getXOffset();
                drawText(canvas, label, x, pt[1] + textHeight / 2f, p);
            }
        }
    }

    /** Draws text with its left edge at x, whatever the paint's alignment. */
    private static void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(align);
    }

    private static Paint labelPaint(AxisBase axis, AxisRenderer renderer) {
        Paint p = renderer.getPaintAxisLabels();
        p.setTypeface(axis.getTypeface());
        p.setTextSize(axis.getTextSize());
        p.setColor(axis.getTextColor());
        return p;
    }

    /** The entry nearest to a tap: along the x axis for bars, by distance for points. */
    protected Highlight nearestHighlight(float touchX, float touchY, boolean alongXOnly, float maxDistance) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
                float distance;
                if (alongXOnly) {
                    distance = isHorizontalLayout() ? Math.abs(p[1] - touchY) : Math.abs(p[0] - touchX);
                } else {
                    distance = (float) Math.hypot(p[0] - touchX, p[1] - touchY);
                }
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), p[0], p[1], s);
                }
            }
        }
        if (best == null || bestDistance > maxDistance) {
            return null;
        }
        return best;
    }

    public void setMaxVisibleValueCount(int count) {
        this.mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Smallest space around the content, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = Utils.convertDpToPixel(minOffset);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    /** Fixes the content area's distance from the chart's edges, in pixels. */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        post(() -> {
            mViewPortLeft = left;
            mViewPortTop = top;
            mViewPortRight = right;
            mViewPortBottom = bottom;
            invalidate();
        });
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        invalidate();
    }

    /** Shows the whole data again; this stand-in has no zoom, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}

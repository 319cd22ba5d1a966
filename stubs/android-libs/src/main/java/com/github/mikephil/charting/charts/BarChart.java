// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

/** A bar chart: one bar per entry, from 0 to its value, in the data set's colors. */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    protected final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        if (mFitBars) {
            mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
        calcYAxes();
    }

    /** The corners of the bar of entry e: {left, top, right, bottom} in pixels. */
    protected RectF barRect(IBarDataSet set, BarEntry e, float phaseY) {
        float half = mData.getBarWidth() / 2f;
        float[] a = getPixelForValues(e.getX() - half, 0f, set.getAxisDependency());
        float[] b = getPixelForValues(e.getX() + half, e.getY() * phaseY, set.getAxisDependency());
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phaseY = mAnimator.getPhaseY();
        mBarPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    RectF shadow = barRect(set, e, 1f);
                    if (isHorizontalLayout()) {
                        shadow.left = mContentRect.left;
                        shadow.right = mContentRect.right;
                    } else {
                        shadow.top = mContentRect.top;
                        shadow.bottom = mContentRect.bottom;
                    }
                    // The shadow always uses this fixed gray; MPAndroidChart takes it from the
                    // data set's bar shadow color, whose default is this same gray.
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(shadow, mBarPaint);
                }
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(barRect(set, e, phaseY), mBarPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float offset = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                String text = formatter.getBarLabel(e);
                float width = Utils.calcTextWidth(mValuePaint, text);
                RectF bar = barRect(set, e, phaseY);
                boolean negative = e.getY() < 0f;
                float x;
                float y;
                if (isHorizontalLayout()) {
                    y = bar.centerY() + textHeight / 2f;
                    float end = negative ? bar.left : bar.right;
                    boolean outward = mDrawValueAboveBar != negative;
                    x = outward ? end + offset : end - offset - width;
                } else {
                    x = bar.centerX() - width / 2f;
                    float end = negative ? bar.bottom : bar.top;
                    boolean outward = mDrawValueAboveBar != negative;
                    y = outward ? end - offset : end + offset + textHeight;
                }
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, x, y, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            // Black at alpha 120 is fixed here, whatever the data set's highlight color and alpha;
            // MPAndroidChart paints with the set's own highlight color and alpha, of which black
            // and 120 are only the defaults.
            mBarPaint.setColor(Color.BLACK);
            mBarPaint.setAlpha(120);
            canvas.drawRect(barRect(set, e, mAnimator.getPhaseY()), mBarPaint);
            mBarPaint.setAlpha(255);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // mHighlightFullBarEnabled is not read, so the result is the same with full-bar
        // highlighting on or off; in MPAndroidChart that flag makes a tap on a stacked bar select
        // the whole bar rather than one stack segment.
        return nearestHighlight(x, y, true, Float.MAX_VALUE);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Makes the x axis span exactly the bars, halves of the first and last bar included. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }
}

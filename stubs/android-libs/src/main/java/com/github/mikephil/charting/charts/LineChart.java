// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** A line chart: each data set is a line through its entries, with a circle at each point. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // Points are always joined by straight segments here, whatever drawing mode the set
            // has. MPAndroidChart can also draw cubic, horizontal-bezier and stepped lines.
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValues(e.getX(), e.getY() * phaseY, set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            if (lineSet != null && lineSet.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                float[] last = getPixelForValues(set.getEntryForIndex(set.getEntryCount() - 1).getX(), 0f, set.getAxisDependency());
                float[] first = getPixelForValues(set.getEntryForIndex(0).getX(), 0f, set.getAxisDependency());
                fill.lineTo(last[0], Math.min(last[1], mContentRect.bottom));
                fill.lineTo(first[0], Math.min(first[1], mContentRect.bottom));
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(lineSet.getFillColor());
                // The fill alpha is fixed at 85 in this stub. MPAndroidChart takes it from the
                // set's fill alpha, which defaults to 85, and can also fill with a drawable.
                mRenderPaint.setAlpha(85);
                canvas.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setPathEffect(lineSet != null ? lineSet.getDashPathEffect() : null);
            canvas.drawPath(path, mRenderPaint);
            mRenderPaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] p = getPixelForValues(e.getX(), e.getY() * phaseY, set.getAxisDependency());
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
                    if (lineSet != null && lineSet.isDrawCircleHoleEnabled()
                            && lineSet.getCircleHoleRadius() < lineSet.getCircleRadius()) {
                        mRenderPaint.setColor(lineSet.getCircleHoleColor());
                        canvas.drawCircle(p[0], p[1], lineSet.getCircleHoleRadius(), mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (!isDrawingValuesAllowed()) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter();
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValues(e.getX(), e.getY() * phaseY, set.getAxisDependency());
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatter.getPointLabel(e), p[0], p[1] - lift, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            float[] p = getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            mRenderPaint.setStyle(Paint.Style.STROKE);
            // The highlight line width is fixed at 0.5 dp here. MPAndroidChart takes it from the
            // set's highlight line width, which defaults to 0.5 dp but can be changed.
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            mRenderPaint.setColor(lineSet != null ? lineSet.getHighLightColor() : set.getColor());
            if (lineSet == null || lineSet.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mRenderPaint);
            }
            if (lineSet == null || lineSet.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mRenderPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return nearestHighlight(x, y, false, Utils.convertDpToPixel(500f));
    }
}

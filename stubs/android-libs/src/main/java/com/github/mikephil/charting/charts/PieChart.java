// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/** A pie chart: one slice per entry, with values and labels, an optional hole in the middle. */
public class PieChart extends PieRadarChartBase<PieData> {
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 105;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    private int mCenterTextColor = Color.BLACK;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = 0f;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    @Override
    protected void calculateOffsets() {
        float left = Math.max(mMinOffset, getExtraLeftOffsetPx());
        float top = Math.max(mMinOffset, getExtraTopOffsetPx());
        float right = Math.max(mMinOffset, getExtraRightOffsetPx());
        float bottom = Math.max(mMinOffset, getExtraBottomOffsetPx());
        mContentRect.set(left, top, getWidth() - right, getHeight() - bottom);
        float shift = 0f;
        if (mData != null && mData.getDataSet() != null) {
            shift = mData.getDataSet().getSelectionShift();
        }
        float radius = getDiameter() / 2f - shift;
        mCircleBox.set(mContentRect.centerX() - radius, mContentRect.centerY() - radius,
                mContentRect.centerX() + radius, mContentRect.centerY() + radius);
    }

    public float getDiameter() {
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()));
    }

    /** Radius of the drawn pie, in pixels. */
    public float getRadius() {
        return Math.max(0f, mCircleBox.width() / 2f);
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (set == null || mDrawAngles.length != set.getEntryCount()) {
            calcMinMax();
        }
        if (set == null || !set.isVisible() || set.getEntryCount() == 0) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float radius = getRadius();
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float rotation = getRotationAngle();
        int highlighted = valuesToHighlight() ? (int) mIndicesToHighlight[0].getX() : -1;

        // slices
        for (int i = 0; i < set.getEntryCount(); i++) {
            float start = rotation + (mAbsoluteAngles[i] - mDrawAngles[i]) * phaseY;
            float sweep = mDrawAngles[i] * phaseY;
            if (sweep <= 0f) {
                continue;
            }
            float dx = 0f;
            float dy = 0f;
            // The highlighted slice is moved outward along its middle angle by the selection shift
            // and keeps the same size. MPAndroidChart's renderer instead redraws it with a radius
            // grown by that shift. This stub also marks only the first highlight, where the
            // library draws every highlighted entry.
            if (i == highlighted && set.isHighlightEnabled()) {
                double mid = Math.toRadians(start + sweep / 2f);
                dx = (float) Math.cos(mid) * set.getSelectionShift();
                dy = (float) Math.sin(mid) * set.getSelectionShift();
            }
            RectF box = new RectF(mCircleBox.left + dx, mCircleBox.top + dy, mCircleBox.right + dx, mCircleBox.bottom + dy);
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, mSlicePaint);
            // The slice space is imitated by stroking each slice outline in the hole color, at the
            // slice-space width. MPAndroidChart instead narrows each slice's arc geometry, so that
            // a real gap shows between slices.
            if (set.getSliceSpace() > 0f) {
                mSlicePaint.setStyle(Paint.Style.STROKE);
                mSlicePaint.setStrokeWidth(set.getSliceSpace());
                mSlicePaint.setColor(mHoleColor);
                canvas.drawArc(box, start, sweep, true, mSlicePaint);
            }
        }

        // hole and transparent circle
        if (mDrawHole) {
            float holeRadius = radius / 100f * mHoleRadiusPercent;
            float transparentRadius = radius / 100f * mTransparentCircleRadiusPercent;
            if (transparentRadius > holeRadius) {
                mSlicePaint.setStyle(Paint.Style.FILL);
                mSlicePaint.setColor(mTransparentCircleColor);
                mSlicePaint.setAlpha((int) (mTransparentCircleAlpha * phaseY));
                canvas.drawCircle(cx, cy, transparentRadius, mSlicePaint);
            }
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        }

        // values and entry labels
        float labelRadiusOffset = radius / 10f * 3.6f;
        if (mDrawHole) {
            labelRadiusOffset = (radius - (radius / 100f * mHoleRadiusPercent)) / 2f;
        }
        float labelRadius = radius - labelRadiusOffset;
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        ValueFormatter formatter = set.getValueFormatter();
        mValuePaint.setTextSize(set.getValueTextSize());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(mEntryLabelTextSize);
        mLabelPaint.setColor(mEntryLabelColor);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            if (mDrawAngles[i] <= 0f) {
                continue;
            }
            double mid = Math.toRadians(rotation + (mAbsoluteAngles[i] - mDrawAngles[i] / 2f) * phaseY);
            float x = (float) (labelRadius * Math.cos(mid) + cx);
            float y = (float) (labelRadius * Math.sin(mid) + cy);
            float value = mUsePercentValues ? (sum == 0f ? 0f : entry.getY() / sum * 100f) : entry.getY();
            boolean drawValue = set.isDrawValuesEnabled() && set.getValueTextSize() > 0f;
            boolean drawLabel = mDrawEntryLabels && !TextUtils.isEmpty(entry.getLabel());
            if (drawValue) {
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatter.getPieLabel(value, entry), x, y, mValuePaint);
                if (drawLabel) {
                    canvas.drawText(entry.getLabel(), x, y + lineHeight, mLabelPaint);
                }
            } else if (drawLabel) {
                canvas.drawText(entry.getLabel(), x, y + lineHeight / 2f, mLabelPaint);
            }
        }

        // center text
        if (mDrawHole && mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            // The center text is drawn as one unwrapped line with the entry label paint, so it
            // takes the entry label size. MPAndroidChart draws it with a separate center-text
            // paint and wraps it in a text layout that fits inside the hole.
            mLabelPaint.setColor(mCenterTextColor);
            canvas.drawText(mCenterText.toString(), cx, cy + Utils.calcTextHeight(mLabelPaint, "Q") / 2f, mLabelPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        if (distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        int index = getIndexForAngle(getAngleForPoint(x, y));
        if (index < 0) {
            return null;
        }
        IPieDataSet set = mData.getDataSet();
        return new Highlight(index, set.getEntryForIndex(index).getY(), x, y, 0);
    }

    /** Index of the slice at the given angle (clockwise from 3 o'clock), or -1. */
    public int getIndexForAngle(float angle) {
        float a = getNormalizedAngle(angle - getRotationAngle());
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) {
                return i;
            }
        }
        return -1;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** Alpha 0..255 of the transparent circle around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }
}

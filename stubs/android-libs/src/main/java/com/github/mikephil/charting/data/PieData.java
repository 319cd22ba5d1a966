// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** The data of a pie chart: one data set of slices. */
public class PieData extends ChartData<IPieDataSet> {

    public PieData() {
        super();
    }

    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public IPieDataSet getDataSet() {
        // An empty list gives null here. The library's getDataSet reads index 0 directly and
        // throws.
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    /** Pie highlights carry the slice index as x. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        IPieDataSet set = getDataSet();
        int index = (int) highlight.getX();
        // An out-of-range slice index gives null here. The library passes the index on unchecked.
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    public float getYValueSum() {
        float sum = 0;
        IPieDataSet set = getDataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getY();
            }
        }
        return sum;
    }
}

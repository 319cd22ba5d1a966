// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served here.
// Same package, class and member names as the real library for what the app calls; it keeps the
// data it is given and draws it plainly.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.components.YAxis;

/** Renderer of a y axis. */
public class YAxisRenderer extends AxisRenderer {

    /**
     * Leaves the label paint at its defaults and draws nothing. The library's renderer sets black
     * 10dp labels and makes a zero-line paint.
     */
    public YAxisRenderer(YAxis yAxis) {
        super(yAxis);
    }
}

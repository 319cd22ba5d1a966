/*
 * Holds the default indicator dot color, parsed once from an ARGB hex string.
 */
package app.ui.indicator;

import android.graphics.Color;

public class Colors {

    public static final int defaultColor = Color.parseColor("#FF3700B3");

}

/*
 * Abstract LinearLayout that carries shared dot settings with defaults of size 20, three dots and
 * Colors.defaultColor; it adds no layout behavior of its own.
 */
package app.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseDotsLayout extends LinearLayout {
    public int dotSize = 20;
    public int dotCount = 3;
    public int dotColor = Colors.defaultColor;

    public BaseDotsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

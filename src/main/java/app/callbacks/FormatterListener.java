/*
 * NumberPicker formatter that pads values to at least two digits, so 5 shows as "05" and 12 stays
 * "12".
 */
package app.callbacks;

import android.widget.NumberPicker;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

public class FormatterListener implements NumberPicker.Formatter {

    public FormatterListener(BasicFormInfoActivity basicFormInfoActivity) {
    }

    @Override
    public String format(int i) {
        return String.format("%02d",i);
    }
}

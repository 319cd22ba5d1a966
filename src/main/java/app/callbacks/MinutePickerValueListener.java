/*
 * Mirrors a number picker's value into a label as minutes; a value of 45 shows as "45m".
 */
package app.callbacks;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;

/**
 * Shows the picker's current value with an "m" suffix.
 */
public class MinutePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final TextView valueView;
    public final NumberPicker picker;

    public MinutePickerValueListener(AddTaskActivity activity, TextView valueView, NumberPicker picker) {
        this.valueView = valueView;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        // Reads the stored picker rather than the callback's new-value argument, so the label
        // tracks the constructor's picker.
        valueView.setText(picker.getValue() + "m");
    }
}

/*
 * Keeps the wake-up hour choices tied to the bed hour on the empty basic form. Each change writes
 * the new index and a fresh 16-label window to the activity. BasicFormStepClickListener later
 * reads that window to turn the wake-up picker's value back into an hour.
 */
package app.callbacks;

import android.widget.NumberPicker;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Empty-form twin of HourRangePickerListener: when the bed hour changes, the 16 hour labels from the bed hour onward become the wake-up
 * choices, so wake-up is offered within 15 hours after bedtime.
 */
public class DisplayedValuesListener implements NumberPicker.OnValueChangeListener {
    public final BasicFormInfoActivity activity;
    public final NumberPicker wakeUpHoursPicker;

    public DisplayedValuesListener(BasicFormInfoActivity activity, NumberPicker wakeUpHoursPicker) {
        this.activity = activity;
        this.wakeUpHoursPicker = wakeUpHoursPicker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        activity.selectedHourIndex = newValue;
        String[] options = new String[16];
        // For example, a new value of 22 takes hourLabels[22] through hourLabels[37], so
        // hourLabels must hold at least newValue + 16 entries.
        for (int i = 0; i < options.length; i++) {
            options[i] = activity.hourLabels[activity.selectedHourIndex + i];
        }
        activity.timeOptions = options;
        activity.populateHourPicker(wakeUpHoursPicker, activity.timeOptions);
    }
}

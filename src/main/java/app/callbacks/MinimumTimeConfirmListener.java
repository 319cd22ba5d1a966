/*
 * Reuses AddTaskTimeListener unchanged for the minimum-time picker; only the type differs.
 */
package app.callbacks;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;

/**
 * Confirm of the minimum-time picker: the same check as AddTaskTimeListener (the picked time may
 * not exceed the task's duration limit for a dated task), then shows the time as "HH:mm".
 */
public class MinimumTimeConfirmListener extends AddTaskTimeListener {

    /**
     * Arguments are passed unchanged and in the same order to the AddTaskTimeListener constructor.
     */
    public MinimumTimeConfirmListener(AddTaskActivity activity, NumberPicker hourPicker, NumberPicker minutePicker, TextView timeView) {
        super(activity, hourPicker, minutePicker, timeView);
    }
}

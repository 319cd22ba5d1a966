/*
 * Handles confirmation of the hour and minute pickers in a task's time dialog. It either writes
 * the chosen time to the time view and closes the dialog, or keeps the dialog open and shows a
 * message naming the activity's duration value. The check compares total minutes against the
 * activity's duration hour and minute. It is skipped for someday tasks or when the task DAO
 * reports more than one selected date.
 */
package app.callbacks;

import android.widget.NumberPicker;
import android.widget.TextView;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.R;
import app.util.ViewUtils;

public class AddTaskTimeListener implements ConfirmDialog.ConfirmListener{

    public final AddTaskActivity activity;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final TextView timeView;

    public AddTaskTimeListener(AddTaskActivity activity, NumberPicker hourPicker, NumberPicker minutePicker, TextView timeView) {
        this.activity = activity;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.timeView = timeView;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // Both sides are converted to total minutes so hour and minute compare together. With a
        // duration of 1 h 30 min the limit is 90, so a pick of 1:20 (80) is accepted and 1:45
        // (105) is refused.
        int limitMinutes = activity.durationHour * 60 + activity.durationMinute;
        int selectedMinutes = hourPicker.getValue() * 60 + minutePicker.getValue();
        // The time limit only applies to a non-someday task with at most one selected date
        if (activity.switch_Someday.isChecked() || ((TaskDaoImpl) activity.database.getDao()).countSelectedDates() > 1) {
            dialog.dismiss();
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendFormat("%02d", new Object[] { Integer.valueOf(hourPicker.getValue()) }, builder, ":");
            // The minute is zero-padded by "%02d", so 5 becomes "05".
            timeView.setText(builder.append(String.format("%02d", Integer.valueOf(minutePicker.getValue()))).append("").toString());
            return;
        }
        // Equality passes, so picking exactly the limit is accepted.
        if (selectedMinutes <= limitMinutes) {
            dialog.dismiss();
            StringBuilder builder = new StringBuilder();
            ViewUtils.appendFormat("%02d", new Object[] { Integer.valueOf(hourPicker.getValue()) }, builder, ":");
            timeView.setText(builder.append(String.format("%02d", Integer.valueOf(minutePicker.getValue()))).append("").toString());
            return;
        }
        // The dialog is not dismissed on this path, so the user can pick again; the message is
        // anchored to a view found inside the activity's dialog.
        activity.messageHelper.showMessage(activity, activity.dialog.dialog.findViewById(R.id.r_mm), activity.getResources().getString(R.string.message_limited_main_time_selected, new Object[]{activity.durationValue}));
    }
}

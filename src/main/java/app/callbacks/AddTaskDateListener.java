/*
 * Handles confirmation of the add-task end-date dialog. It formats the activity's selected year,
 * month and day as yyyy/MM/dd and rejects the date with a message when
 * AddTaskActivity.isDateBeforeToday reports it as past. Otherwise it stores the date on the
 * activity, shows it in dateText, closes both dialogs and enables or disables the button.
 */
package app.callbacks;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.R;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTaskDateListener implements app.dialogs.ConfirmDialog.ConfirmListener {
    public final AddTaskActivity activity;
    public final Calendar calendar;
    public final TextView dateText;
    public final RelativeLayout layout;
    public final Button button;

    public AddTaskDateListener(AddTaskActivity activity, Calendar calendar, RelativeLayout layout, TextView dateText, Button button ) {
        this.activity = activity;
        this.calendar = calendar;
        this.layout = layout;
        this.dateText = dateText;
        this.button = button;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        String day2 = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date(activity.selYear, activity.selMonth, activity.selDay - 1));

        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // Calendar months count from zero while the MM pattern prints them from one, so a selMonth
        // of 0 appears as 01 in the formatted string.
        calendar.set(activity.selYear, activity.selMonth, activity.selDay);
        final String date = format.format(calendar.getTime());
        // A past date returns after the message, leaving every activity field and the text view
        // unchanged.
        if (AddTaskActivity.isDateBeforeToday(activity, date)) {
            activity.messageHelper.showMessage(activity, layout, activity.getString(R.string.not_selected_paste_date3));
        } else {
            // One string becomes both the until date and the expiry date, selectedDate is emptied
            // and repeatMode set to 1, so a single confirmation switches the task to this end-date
            // mode.
            activity.selectedUntilDate = date;
            activity.expireDate = date;
            activity.selectedDate = "";
            activity.repeatMode = 1;
            dateText.setText(date);
            // Closes the confirm dialog first, then the activity's own dialog.
            dialog.cancel();
            activity.dialog.dialog.cancel();
            // dateText now holds the formatted date, so the button is disabled only when that text
            // equals the until string resource.
            if ( dateText.getText().toString().equals(activity.getResources().getString(R.string.until))){
                button.setEnabled(false);
                button.setAlpha(0.5f);
            } else {
                button.setEnabled(true);
                button.setAlpha(1f);
            }
        }
    }
}

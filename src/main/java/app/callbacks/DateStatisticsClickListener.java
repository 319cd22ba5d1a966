/*
 * Opens a date dialog from the selected-days list and adds the picked day to the local
 * selected-dates table. The chosen day lives in the activity's selYear, selMonth and selDay, which
 * this click resets to today and CalendarDateListener updates as the calendar changes. On confirm,
 * the handler turns them into a yyyy/MM/dd title with a short English day name, stores it and asks
 * the activity to redraw the list.
 */
package app.callbacks;

import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;

/**
 * "Add more" in the selected-days dialog: opens the date picker and, on confirm, stores the picked
 * day as one more selected date ("yyyy/MM/dd, Mon") and reloads the list. A past date is refused
 * with a message.
 */
public class DateStatisticsClickListener implements View.OnClickListener {
    public final AddTaskActivity activity;

    public DateStatisticsClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dateDialog = new ConfirmDialog(activity);
        dateDialog.showWithLayout(R.layout.layout_dialog_date_statistics);
        final RelativeLayout layout = (RelativeLayout) dateDialog.dialog.findViewById(R.id.r_d_datePicker);
        TextView txt_yearName = (TextView) dateDialog.dialog.findViewById(R.id.txt_yearName);
        TextView txt_dayName = (TextView) dateDialog.dialog.findViewById(R.id.txt_weekName_monthName_dayName);
        CalendarView mCalendarView = (CalendarView) dateDialog.dialog.findViewById(R.id.mCalendarView1);
        TextView btn_cancel = (TextView) dateDialog.dialog.findViewById(R.id.btn_cancel);
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new CancelDialogClickListener(activity, dateDialog));
        }

        // Resetting to today means that pressing confirm without touching the calendar adds
        // today's date.
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        activity.selYear = now.get(Calendar.YEAR);
        activity.selMonth = now.get(Calendar.MONTH);
        activity.selDay = now.get(Calendar.DAY_OF_MONTH);
        mCalendarView.setOnDateChangeListener(new CalendarDateListener(activity, now, txt_yearName, txt_dayName));

        dateDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                Calendar picked = Calendar.getInstance();
                // selMonth comes from Calendar.MONTH, so it is zero-based, as set expects.
                picked.set(activity.selYear, activity.selMonth, activity.selDay);
                // The English locale keeps digits and day names in English whatever the device
                // language.
                String date = new SimpleDateFormat("yyyy/MM/dd", new Locale("en")).format(picked.getTime());
                // A refused date keeps the dialog open, so another day can be picked.
                if (AddTaskActivity.isDateBeforeToday(activity, date)) {
                    activity.messageHelper.showMessage(activity, layout, activity.getString(R.string.not_selected_paste_date3));
                    return;
                }
                // Keeps the first three letters of the full day name, so Wednesday becomes Wed and
                // the title reads as the date, a comma and Wed.
                String dayName = new SimpleDateFormat("EEEE", new Locale("en")).format(picked.getTime()).substring(0, 3);
                TargetSelectedDateDaysModel selectedDate = new TargetSelectedDateDaysModel();
                selectedDate.setTitle(date + ", " + dayName);
                ((TaskDaoImpl) activity.database.getDao()).insertSelectedDate(selectedDate);
                // The redraw comes after the insert so the new entry shows, and the dialog closes
                // last.
                activity.showSelectedDates();
                dialog.cancel();
            }
        });
    }
}

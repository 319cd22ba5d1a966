/*
 * Listens for day changes on a CalendarView. It stores the chosen year, zero-based month and day
 * on the AddTaskActivity, moves the shared Calendar to that day, and writes the year into one
 * label and a weekday-and-date line into the other.
 */
package app.callbacks;

import android.widget.CalendarView;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDateListener implements CalendarView.OnDateChangeListener {
    private final AddTaskActivity activity;
    private final Calendar calendar;
    private final TextView dayLabel;
    private final TextView dateLabel;

    public CalendarDateListener(AddTaskActivity activity, Calendar calendar, TextView dayLabel, TextView dateLabel) {
        this.activity = activity;
        this.calendar = calendar;
        this.dayLabel = dayLabel;
        this.dateLabel = dateLabel;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
        activity.selYear = year;
        activity.selMonth = month;
        activity.selDay = day;
        Format f = new SimpleDateFormat("EEEE", new Locale("en"));
        String strDate = f.format(new Date(year, month, day - 1));
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", new Locale("en"));
        calendar.set(year, month, day);
        String date = sdf.format(calendar.getTime());
        dayLabel.setText(year + "");
        // The weekday name is cut to its first three letters, then followed by a comma, a space,
        // and the month abbreviation with a two-digit day from the "MMM dd" pattern.
        dateLabel.setText(strDate.substring(0, 3) + ", " + date);
    }
}

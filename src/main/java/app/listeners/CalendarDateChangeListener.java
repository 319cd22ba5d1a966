/*
 * Reacts to a day picked in a CalendarView on the statistics screen. It stores the picked year,
 * month and day on the fragment and saves a slash-separated date string to shared preferences. It
 * then writes the year and a short weekday-plus-month-day label into the two text views. The
 * shared Calendar passed in is reset to the picked date on every change.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CalendarView;
import android.widget.TextView;

import app.dialogs.AppPrefs;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {
    public final StatisticsFragment fragment;
    public final Calendar calendar;
    public final TextView dateText;
    public final TextView dayText;

    public CalendarDateChangeListener(
            StatisticsFragment fragment,
            Calendar calendar,
            TextView dateText,
            TextView dayText
    ) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dateText = dateText;
        this.dayText = dayText;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // These fragment fields are what the statistics date-confirm listener later reads to
        // rebuild the chosen date, so they are set first on every change.
        fragment.defaultYear = year;
        fragment.defaultMonth = month;
        fragment.defaultDay = dayOfMonth;

        AppPrefs prefs = fragment.prefs;
        // CalendarView months are zero-based, hence the +1, and no part is zero-padded: year Y,
        // month 2, day 5 give "Y/3/5".
        String dateString = year + "/" + (month + 1) + "/" + dayOfMonth;
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putString("calendar_view_date1", dateString);
        editor.apply();

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("en"));
        String dayOfWeek = dayFormat.format(new Date(year, month, dayOfMonth - 1));

        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", new Locale("en"));
        calendar.set(year, month, dayOfMonth);
        String monthDay = monthDayFormat.format(calendar.getTime());

        dateText.setText("" + year);
        // Only the first three letters of the full English weekday name are kept, so "Monday"
        // becomes "Mon", and with the "MMM dd" text the label reads like "Mon, Mar 05".
        dayText.setText(dayOfWeek.substring(0, 3) + ", " + monthDay);
    }
}

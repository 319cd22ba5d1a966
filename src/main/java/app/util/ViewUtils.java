/*
 * Static helpers with no state of their own, so each call changes only the objects passed in:
 * calendars, builders, lists and preferences are changed in place. toLocale reaches further,
 * because it sets the process default locale, which String.format in appendFormat then follows.
 * The string helpers use Java concatenation, so a null part appears as the text null.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: text checks, locale, dates, string building and
 * preference writes.
 */
public class ViewUtils {

    // True when the field holds no text.
    public static boolean isEmpty(MyEdt editText) {
        // Only zero-length text counts as empty; the text is not trimmed, so a field holding
        // spaces returns false.
        return editText.getText().toString().equals("");
    }

    // The locale of a language code, made the default locale.
    public static Locale toLocale(String language) {
        Locale locale = new Locale(language);
        // setDefault is process-wide, so all later default-locale formatting uses this language,
        // not just the caller's.
        Locale.setDefault(locale);
        return locale;
    }

    // Sets the locale on the configuration and updates the resources with it.
    public static void applyLocale(Configuration configuration, Locale locale, Resources resources, Configuration newConfiguration) {
        configuration.setLocale(locale);
        // The resources are refreshed from newConfiguration; the locale set above reaches them
        // only when both configurations are the same object.
        resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
    }

    // The current date and time in the given format (e.g. the weekday name for "EEEE").
    public static String formatToday(SimpleDateFormat format) {
        return format.format(Calendar.getInstance().getTime());
    }

    // Sets the calendar to year/month and the calendar's own value of the given day field,
    // then formats it.
    public static String formatCalendar(Calendar calendar, int dayField, int year, int month, SimpleDateFormat format) {
        // get reads the day before set runs, and month is zero-based; on a lenient calendar a day
        // past the month's end rolls on, so day 31 in a 30-day month becomes the next month's 1st.
        calendar.set(year, month, calendar.get(dayField));
        return format.format(calendar.getTime());
    }

    public static String formatDate(SimpleDateFormat format, Date date) {
        return format.format(date);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns the whole buffer, not just the two parts: a builder holding "a", given "b" and
        // "c", returns "abc" and keeps it.
        return builder.toString();
    }

    // Appends the formatted value and the separator.
    public static void appendFormat(String format, Object[] args, StringBuilder builder, String separator) {
        builder.append(String.format(format, args));
        // The separator follows every value, so formatting 1 and then 2 with ", " leaves "1, 2, "
        // with a trailing separator.
        builder.append(separator);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // Gives the progress background the color of the item behind it.
    public static void setProgressColor(Activity activity, int colorRes, CircularProgressIndicator indicator) {
        indicator.setProgressBackgroundColor(activity.getResources().getColor(colorRes));
    }

    // Adds the step to the item's selection state.
    public static void toggleSelection(Integer state, int step, ArrayList<Integer> states, int position) {
        // The new value comes from state, not from the list's current entry: state 0 with step 1
        // writes 1; a null state throws on unboxing.
        states.set(position, state + step);
    }

    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }
}

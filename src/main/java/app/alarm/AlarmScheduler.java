/*
 * Arms exact alarms through AlarmManager for task reminders. Weekly tasks get one alarm per
 * selected weekday, sent to MyBroadCastReceiver, and one-off tasks get a single dated alarm, sent
 * to MyBroadCastReceiver2. Each broadcast PendingIntent uses a request code derived from the task
 * id, so arming the same code again replaces the earlier alarm instead of adding a second one. The
 * fields keep the manager, intent and PendingIntent of the most recently armed weekday alarm.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class AlarmScheduler {

    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;
    public Intent intent;

    public AlarmScheduler(Context context) {
        this.context = context;
    }


    /**
     * Arms one alarm per entry of selectedWeekDays, each with its own request code pendingId + i.
     * With pendingId 100 and days [2, 5], the codes are 100 and 101, so another task's id must not
     * fall in that range. An empty list arms nothing.
     */
    public void scheduleWeekly(String dateUntil, int myHour, int myMin, int pendingId, ArrayList<Integer> selectedWeekDays, String taskTitle, boolean vibration, boolean ring) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        for (int i = 0; i < selectedWeekDays.size(); i++) {
            Calendar date = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            Calendar tempDate = (Calendar) date.clone();

            // Setting DAY_OF_WEEK stays within the current week, so the day can fall before now.
            // For example, on a Wednesday, weekday 2 (Monday) gives this week's Monday, which the
            // check below moves 7 days ahead.
            date.set(Calendar.DAY_OF_WEEK, (int) selectedWeekDays.get(i));
            date.set(Calendar.HOUR_OF_DAY, myHour);
            date.set(Calendar.MINUTE, myMin);
            // Seconds and milliseconds are zeroed. As a result, a time in the current minute
            // counts as past once the minute has begun, and it moves a week ahead.
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);

            if (date.before(tempDate)) {
                date.add(Calendar.DATE, 7);
            }

            intent = new Intent(context, MyBroadCastReceiver.class);
            intent.putExtra("k", true);
            intent.putExtra("PendingId", pendingId + i);
            intent.putExtra("weekNum", selectedWeekDays.get(i));
            intent.putExtra("TitleTask", taskTitle);
            intent.putExtra("VibrationState", vibration);
            intent.putExtra("RingState", ring);
            intent.putExtra("hour", myHour);
            intent.putExtra("min", myMin);
            intent.putExtra("dateUntil", dateUntil);

            int flag;
            // From API 31 a mutability flag is required. Below that, FLAG_UPDATE_CURRENT alone
            // refreshes the extras.
            if (Build.VERSION.SDK_INT >= 31) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                // Alarms for the same receiver are told apart by the request code, not by the
                // extras. FLAG_UPDATE_CURRENT writes the new extras into a matching existing
                // PendingIntent.
                pendingIntent = PendingIntent.getBroadcast(context, pendingId + i, intent, flag);
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
                pendingIntent = PendingIntent.getBroadcast(context, pendingId + i, intent, flag);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle lets the alarm fire during Doze; before API 23,
                // setExact is enough.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            }
        }
    }

    /**
     * Schedules the next alarm of one weekday (Calendar.SUNDAY = 1 through SATURDAY = 7) at the
     * given time; a time already past this week fires next week. MyBroadCastReceiver re-arms a
     * weekly alarm with it after it fires.
     */
    public void scheduleWeeklyOnce(String dateUntil, int myHour, int myMin, int pendingId, int weekDay, String taskTitle, boolean vibration, boolean ring, Context context) {
        // Uses the context parameter, which shadows the field, for both the system service and the
        // PendingIntent.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar date = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Calendar tempDate = (Calendar) date.clone();

        date.set(Calendar.DAY_OF_WEEK, weekDay);
        date.set(Calendar.HOUR_OF_DAY, myHour);
        date.set(Calendar.MINUTE, myMin);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        if (date.before(tempDate)) {
            date.add(Calendar.DATE, 7);
        }

        intent = new Intent(context, MyBroadCastReceiver.class);
        intent.putExtra("k", true);
        // No offset is added here, so re-arming with the code carried in a weekly alarm's
        // PendingId extra hits the same alarm.
        intent.putExtra("PendingId", pendingId);
        intent.putExtra("weekNum", weekDay);
        intent.putExtra("TitleTask", taskTitle);
        intent.putExtra("VibrationState", vibration);
        intent.putExtra("RingState", ring);
        intent.putExtra("hour", myHour);
        intent.putExtra("min", myMin);
        intent.putExtra("dateUntil", dateUntil);

        int flag;
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        pendingIntent = PendingIntent.getBroadcast(context, pendingId, intent, flag);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Both branches leave this instance's fields unchanged. With any weekdays selected, year,
     * month and day are ignored and a new AlarmScheduler arms the weekly alarms; otherwise local
     * variables are used.
     */
    public void scheduleOnce(String dateUntil, int year, int month, int day, int hour, int minute, int pendingId, ArrayList<Integer> selectedWeekDays, String taskTitle, boolean vibration, boolean ring) {
        if (selectedWeekDays.size() > 0) {
            AlarmScheduler alarmScheduler = new AlarmScheduler(context);
            alarmScheduler.scheduleWeekly(dateUntil, hour, minute, pendingId, selectedWeekDays, taskTitle, vibration, ring);
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Calendar date = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            Calendar tempDate = (Calendar) date.clone();

            date.set(Calendar.YEAR, year);
            // The month parameter is 1-based and Calendar months are 0-based, so month 3 becomes
            // Calendar.MARCH (2).
            date.set(Calendar.MONTH, month - 1);
            date.set(Calendar.DAY_OF_MONTH, day);
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);

            // A time already past moves one day ahead: a request for today at 08:00, made at
            // 09:00, fires tomorrow at 08:00. A date two days back moves only one day, so it is
            // still past, and AlarmManager fires a past trigger time at once.
            if (date.compareTo(tempDate) < 0) {
                date.add(Calendar.DATE, 1);
            }

            // The one-off intent carries no hour, minute, weekday or dateUntil extras.
            Intent intent = new Intent(context, MyBroadCastReceiver2.class);
            intent.putExtra("k", true);
            intent.putExtra("PendingId", pendingId);
            intent.putExtra("TitleTask", taskTitle);
            intent.putExtra("VibrationState", vibration);
            intent.putExtra("RingState", ring);

            int flag;
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 31) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                pendingIntent = PendingIntent.getBroadcast(context, pendingId, intent, flag);
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
                pendingIntent = PendingIntent.getBroadcast(context, pendingId, intent, flag);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
            }

        }
    }

}

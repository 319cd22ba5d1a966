/*
 * Handles the server reply to an add request made from TomorrowFragment and re-creates the task's
 * alarms. A 200 reply closes the dialog and restores the button. It then cancels the task's old
 * alarms and schedules one alarm for each entry of items, using the id at the same index of
 * alarmIds, before reloading the fragment's task list. Every failure restores the button and shows
 * a snackbar, except the expired-account limit messages, which open the fragment's confirm dialog
 * instead. The taskList entry at position supplies title, time, repeat and sound flags, and
 * selectedDate supplies the day.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.alarm.AlarmScheduler;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TomorrowFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * items and alarmIds are parallel raw lists. alarmIds must have at least as many entries as items,
 * each a String holding an integer, or the loop throws.
 */
public class TomorrowAddDoItCallback implements retrofit2.Callback<AddDOitResponseModelOrg> {
    private final TomorrowFragment fragment;
    private final androidx.appcompat.app.AlertDialog dialog;
    private final LoadingWavy loadingView;
    private final Button button;
    private final int position;
    private final List items;
    private final List alarmIds;
    private final RelativeLayout container;

    public TomorrowAddDoItCallback(TomorrowFragment fragment, androidx.appcompat.app.AlertDialog dialog, LoadingWavy loadingView, Button button, int position, List items, List alarmIds, RelativeLayout container) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.button = button;
        this.position = position;
        this.items = items;
        this.alarmIds = alarmIds;
        this.container = container;
    }

    @Override
    public void onResponse(retrofit2.Call<AddDOitResponseModelOrg> call, retrofit2.Response<AddDOitResponseModelOrg> response) {
        if (fragment.activity == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                dialog.cancel();
                loadingView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                fragment.prefs.setTabPos(0);
                // Old alarms are cancelled from the task's getAlarmId: one id for a non-repeating
                // task, otherwise one id per comma-separated repeat day, counting up. For example,
                // id "100" with repeat "Mon,Wed,Fri" cancels 100, 101 and 102. A non-numeric id
                // throws NumberFormatException.
                if (fragment.taskList.get(position).getRepeat() == null) {
                    fragment.cancelAlarm(Integer.parseInt(fragment.taskList.get(position).getAlarmId()));
                } else {
                    String[] days = fragment.taskList.get(position).getRepeat().split(",");
                    for (int i = 0; i < days.length; i++) {
                        fragment.cancelAlarm(Integer.parseInt(fragment.taskList.get(position).getAlarmId()) + i);
                    }
                }
                // Every pass uses the same task and date and differs only in alarmIds.get(i). So
                // items only decides how many alarms are set and under which ids.
                for (int i = 0; i < items.size(); i++) {
                    // selectedDate is split on "/" into year, month and day, and any comma section
                    // after the day is cut off and trimmed. A day part "7, x" gives day 7; fewer
                    // than three parts throws.
                    String[] dateParts = fragment.selectedDate.split("/");
                    int year = Integer.parseInt(dateParts[0]);
                    int month = Integer.parseInt(dateParts[1]);
                    int day = Integer.parseInt(dateParts[2].split(",")[0].trim());
                    // An empty time string skips cancelling and scheduling for this entry.
                    if (!fragment.taskList.get(position).getoClock().toString().equals("")) {
                        String timeString2 = fragment.taskList.get(position).getoClock().toString();
                        // A time "08:30" gives hour 8 and minute 30; any seconds part is ignored.
                        String[] timeParts2 = timeString2.split(":");
                        int hour = Integer.parseInt(timeParts2[0]);
                        int minute = Integer.parseInt(timeParts2[1]);
                        int alarmId = Integer.parseInt((String) alarmIds.get(i));
                        String title = fragment.taskList.get(position).getTitle();
                        boolean vibration = fragment.taskList.get(position).isoClock_Vibration();
                        boolean ringtone = fragment.taskList.get(position).isoClock_Ringtone();
                        GetDOitResponseModel2 task = fragment.taskList.get(position);
                        // The same cancel pattern is applied to this entry's own id, so alarms set
                        // earlier under alarmId, alarmId+1 and so on are cleared before
                        // rescheduling.
                        if (task.getRepeat() == null) {
                            fragment.cancelAlarm(alarmId);
                        } else {
                            String[] repeatDays = task.getRepeat().split(",");
                            for (int j = 0; j < repeatDays.length; j++) {
                                fragment.cancelAlarm(alarmId + j);
                            }
                        }
                        // collect today's weekday (name and Calendar day number)
                        String today = app.util.ViewUtils.formatToday(new SimpleDateFormat("EEE"));
                        // New lists replace the fragment's fields on every pass and stay on the
                        // fragment afterwards, each holding at most one entry.
                        fragment.selectedDayNames = new ArrayList<>();
                        fragment.selectedDayNumbers = new ArrayList<>();
                        // The numbers follow Calendar.DAY_OF_WEEK, where SUNDAY is 1 and SATURDAY
                        // is 7. The formatter uses the default locale, and any text other than
                        // these English abbreviations leaves both lists empty, which sends the
                        // entry to the one-shot branch.
                        if (today.equals("Mon")) {
                            fragment.selectedDayNames.add("Mon");
                            fragment.selectedDayNumbers.add(2);
                        }
                        if (today.equals("Tue")) {
                            fragment.selectedDayNames.add("Tue");
                            fragment.selectedDayNumbers.add(3);
                        }
                        if (today.equals("Wed")) {
                            fragment.selectedDayNames.add("Wed");
                            fragment.selectedDayNumbers.add(4);
                        }
                        if (today.equals("Thu")) {
                            fragment.selectedDayNames.add("Thu");
                            fragment.selectedDayNumbers.add(5);
                        }
                        if (today.equals("Fri")) {
                            fragment.selectedDayNames.add("Fri");
                            fragment.selectedDayNumbers.add(6);
                        }
                        if (today.equals("Sat")) {
                            fragment.selectedDayNames.add("Sat");
                            fragment.selectedDayNumbers.add(7);
                        }
                        if (today.equals("Sun")) {
                            fragment.selectedDayNames.add("Sun");
                            fragment.selectedDayNumbers.add(1);
                        }
                        if (fragment.activity != null) {
                            // A non-repeating task (repeat null or "") or an empty list means a
                            // one-shot alarm; otherwise a weekly alarm on today's weekday is scheduled.
                            if (task.getRepeat() == null || task.getRepeat().isEmpty() || fragment.selectedDayNames.size() <= 0) {
                                // one-shot alarm at the given date and time, moved a day ahead if already past
                                AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);
                                // now is cloned before the fields are set, so it keeps the current
                                // instant for the past-time check.
                                Calendar alarmTime = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                                Calendar now = (Calendar) alarmTime.clone();
                                alarmTime.set(Calendar.YEAR, year);
                                // Calendar.MONTH is zero-based, so month 5 from the date string is
                                // stored as 4. month is parsed again on every pass, so the
                                // decrement does not build up.
                                month--;
                                alarmTime.set(Calendar.MONTH, month);
                                alarmTime.set(Calendar.DAY_OF_MONTH, day);
                                alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                                alarmTime.set(Calendar.MINUTE, minute);
                                alarmTime.set(Calendar.SECOND, 0);
                                alarmTime.set(Calendar.MILLISECOND, 0);
                                // A time already past is moved forward by exactly one day. For
                                // example, 08:00 set when the clock reads 09:00 fires at 08:00 the
                                // next day.
                                if (alarmTime.compareTo(now) < 0) {
                                    alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                Intent intent = new Intent(fragment.activity, MyBroadCastReceiver2.class);
                                intent.putExtra("k", true);
                                intent.putExtra("PendingId", alarmId);
                                intent.putExtra("TitleTask", title);
                                intent.putExtra("VibrationState", vibration);
                                intent.putExtra("RingState", ringtone);
                                PendingIntent broadcast;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    // Using alarmId as the request code gives each alarm its own
                                    // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras
                                    // of one already registered under that id. From API level S
                                    // on, an explicit mutability flag is required, hence
                                    // FLAG_IMMUTABLE.
                                    broadcast = PendingIntent.getBroadcast(fragment.activity, alarmId, intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                } else {
                                    broadcast = PendingIntent.getBroadcast(fragment.activity, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // setExactAndAllowWhileIdle, available from API M, lets the
                                    // alarm fire on time while the device is idle. Older levels
                                    // use setExact with the same wakeup time.
                                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), broadcast);
                                } else {
                                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), broadcast);
                                }
                            } else {
                                // A repeating task goes to scheduleWeekly with its repeat expiry
                                // date, the time, this entry's id and the list of day numbers.
                                new AlarmScheduler(fragment.activity).scheduleWeekly(task.getRepeatExpireDate(), hour, minute,
                                        alarmId, fragment.selectedDayNumbers, title, vibration, ringtone);
                            }
                        }
                    } else {
                        try {
                            String timeString = fragment.taskList.get(position).getoClock().toString();
                            String[] timeParts = timeString.split(":");
                            int hour = Integer.parseInt(timeParts[0]);
                            int minute = Integer.parseInt(timeParts[1]);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // After all entries are handled, the list is reloaded with "tomorrow " followed by
                // the fragment's current date-time string, plus the sort and sidebar titles saved
                // in prefs.
                fragment.loadTasks(app.util.ViewUtils.newBuilder("tomorrow ").append(fragment.getTodayDateTimeString()).toString(),
                        fragment.prefs.getSortTitle(), fragment.prefs.getSelectedSidebarTitle(), 0, 0);
            } else {
                loadingView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                fragment.snackHelper.show(fragment.activity, container, fragment.getString(R.string.problem_login));
            }
        } else {
            // app did communicate with server but server return not successful response
            int code = response.code();
            if (code >= 400 && code < 500) {
                // show error to the user
                try {
                    // The error body is read once as text and parsed as JSON. A missing body,
                    // unreadable text, invalid JSON or a missing "message" key all land in the
                    // catch, which shows the generic text.
                    JSONObject jObjError = new JSONObject(
                            response.errorBody()
                                    .string());

                    // Either expired-account limit message closes the add dialog and hands over to
                    // TomorrowFragment.showConfirmDialog instead of a snackbar. Any other message
                    // is shown to the user as received.
                    if (jObjError.getString("message")
                            .contains("Cannot add more than 3 tasks in Expired Basic account!") || jObjError.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                        dialog.cancel();
                        TomorrowFragment.showConfirmDialog(fragment);
                    } else {
                        fragment.snackHelper.show(fragment.activity, container, jObjError.getString("message"));
                    }
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                } catch (Exception exception) {
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    fragment.snackHelper.show(fragment.activity, container, fragment.getString(R.string.problem_login));

                }

            } else {
                loadingView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                fragment.snackHelper.show(fragment.activity, container, fragment.getString(R.string.problem_login));

            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<AddDOitResponseModelOrg> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
        if (fragment.activity == null) return;
        // The generic message is shown first; loadingView and button may be null here.
        fragment.snackHelper.show(fragment.activity, container, fragment.getString(R.string.problem_login));

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }
}

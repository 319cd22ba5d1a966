/*
 * Handles the server's reply to adding a task from the today screen and, on success, replaces the
 * task's device alarms. A 2xx reply whose body status is 200 closes the dialog and restores the
 * button. It then cancels the alarms under the model's old id. For each entry in items it reads
 * the date from the fragment's selectedDate and the time from the model, and sets one alarm under
 * the matching id in alarmIds, once through AlarmManager or weekly through AlarmScheduler. It then
 * refreshes the today list and, along the way, rewrites the fragment's repeatDays and
 * repeatDayNumbers lists.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.alarm.AlarmScheduler;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskCallback implements Callback<AddDOitResponseModelOrg> {
    public final TodayFragment todayFragment;
    /**
     * The add-task dialog; it is cancelled on success and on the account-limit error, but not on
     * the generic error path.
     */
    public final AlertDialog call;
    public final LoadingWavy loadingView;
    public final Button button;
    public final TasksChecklistSelectedMultiDeleteModel model;
    /**
     * Only its size is read: one alarm is scheduled per entry.
     */
    public final List items;
    /**
     * Alarm ids as numeric strings, read at the same index as items, so it needs at least
     * items.size() entries.
     */
    public final List alarmIds;

    public AddTaskCallback(TodayFragment fragment, AlertDialog call, LoadingWavy loadingView, Button button, TasksChecklistSelectedMultiDeleteModel model, List items, List alarmIds) {
        this.todayFragment = fragment;
        this.call = call;
        this.loadingView = loadingView;
        this.button = button;
        this.model = model;
        this.items = items;
        this.alarmIds = alarmIds;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> apiCall, Response<AddDOitResponseModelOrg> response) {
        // With no activity the reply is dropped and no view is touched, so the loading view stays
        // visible.
        if (todayFragment.activity != null) {
            if (response.isSuccessful()) {
                AddDOitResponseModelOrg mainResponse = response.body();
                if (mainResponse != null) {
                    // A 2xx HTTP response whose body status is not 200 takes the error below, as an
                    // empty body does.
                    if (mainResponse.getStatusCode() == 200) {

                        call.cancel();
                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        todayFragment.progressBar13.setVisibility(View.GONE);

                        // Old alarms sit under consecutive ids, one per comma-separated repeat
                        // entry. Repeat "Mon,Wed,Fri" with id "40" cancels 40, 41 and 42, and no
                        // repeat cancels only 40. A non-numeric id throws NumberFormatException
                        // out of the callback.
                        if (model.getRepeat() == null) {
                            int alarmIdToCancel = Integer.parseInt(model.getAlarmId());
                            todayFragment.cancelAlarm(alarmIdToCancel);
                        } else {
                            String[] changeRepeats = model.getRepeat().split(",");
                            for (int i = 0; i < changeRepeats.length; i++) {
                                int alarmIdToCancel = Integer.parseInt(model.getAlarmId());
                                todayFragment.cancelAlarm(alarmIdToCancel + i);
                            }
                        }

                        for (int i = 0; i < items.size(); i++) {
                            String dateString = todayFragment.selectedDate;

                            // selectedDate is read as year/month/day, and anything after a comma
                            // in the day part is dropped. The first three slash-separated parts
                            // must be present and numeric.
                            String[] dateParts = dateString.split("/");
                            int year = Integer.parseInt(dateParts[0]);
                            int month = Integer.parseInt(dateParts[1]);
                            String day = dateParts[2];

                            String[] dayParts = day.split(",");
                            String dayOfMonth = dayParts[0].trim();
                            int day2 = Integer.parseInt(dayOfMonth);

                            // With an empty time string no alarm is scheduled for this item; only
                            // the else branch schedules.
                            if (model.getOClock().toString().equals("")) {
                                try {
                                    String TimeTCheck = model.getOClock().toString();

                                    String[] time12 = TimeTCheck.split(":");
                                    Integer.parseInt(time12[0]);
                                    Integer.parseInt(time12[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The time is read as "H:M" and the hour later goes into
                                // HOUR_OF_DAY, so it is 24-hour: "18:05" gives hour 18 and minute
                                // 5.
                                String TimeTCheck = model.getOClock().toString();

                                String[] time12 = TimeTCheck.split(":");
                                int hours12 = Integer.parseInt(time12[0]);
                                int minutes12 = Integer.parseInt(time12[1]);

                                // Each item takes the id at its own index in alarmIds.
                                int alarmid = Integer.parseInt((String) alarmIds.get(i));
                                String title = model.getTitle();
                                boolean oClockV = model.isOClock_Vibration();
                                boolean oClockR = model.isOClock_Ringtone();

                                // Alarms already under this item's ids are cancelled before new
                                // ones are set under the same ids, using the same consecutive-id
                                // scheme as above.
                                if (model.getRepeat() == null) {
                                    todayFragment.cancelAlarm(alarmid);
                                } else {
                                    String[] repeats = model.getRepeat().split(",");
                                    for (int j = 0; j < repeats.length; j++) {
                                        todayFragment.cancelAlarm(alarmid + j);
                                    }
                                }

                                // Collect the repeat day names and their Calendar day-of-week numbers
                                todayFragment.repeatDays = new ArrayList<>();
                                todayFragment.repeatDayNumbers = new ArrayList<>();
                                if (model.getRepeat() != null) {
                                    // Entries must match a day name exactly. " Wed" with a space
                                    // or "mon" matches nothing and is dropped. Numbers follow
                                    // Calendar, Sunday 1 through Saturday 7.
                                    for (String repeatDay : model.getRepeat().split(",")) {
                                        if (repeatDay.equals("Mon")) {
                                            todayFragment.repeatDays.add("Mon");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(2));
                                        }
                                        if (repeatDay.equals("Tue")) {
                                            todayFragment.repeatDays.add("Tue");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(3));
                                        }
                                        if (repeatDay.equals("Wed")) {
                                            todayFragment.repeatDays.add("Wed");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(4));
                                        }
                                        if (repeatDay.equals("Thu")) {
                                            todayFragment.repeatDays.add("Thu");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(5));
                                        }
                                        if (repeatDay.equals("Fri")) {
                                            todayFragment.repeatDays.add("Fri");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(6));
                                        }
                                        if (repeatDay.equals("Sat")) {
                                            todayFragment.repeatDays.add("Sat");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(7));
                                        }
                                        if (repeatDay.equals("Sun")) {
                                            todayFragment.repeatDays.add("Sun");
                                            todayFragment.repeatDayNumbers.add(Integer.valueOf(1));
                                        }
                                    }
                                }

                                if (todayFragment.activity != null) {
                                    // An empty day list means a one-time alarm, including a repeat
                                    // string in which no entry matched a day name.
                                    if (todayFragment.repeatDays.size() <= 0) {
                                        // One-time alarm; moved to the next day if the time has already passed
                                        AlarmManager alarmManager = (AlarmManager) todayFragment.activity.getSystemService("alarm");
                                        Calendar alarmTime = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                                        // The clone is taken before the set calls below, so now
                                        // keeps the current instant for the comparison.
                                        Calendar now = (Calendar) alarmTime.clone();
                                        alarmTime.set(Calendar.YEAR, year);
                                        // Calendar months count from zero, so month 3 from the
                                        // date string becomes 2. month is a fresh local on each
                                        // pass, so it drops only once per item.
                                        month--;
                                        alarmTime.set(Calendar.MONTH, month);
                                        alarmTime.set(Calendar.DAY_OF_MONTH, day2);
                                        alarmTime.set(Calendar.HOUR_OF_DAY, hours12);
                                        alarmTime.set(Calendar.MINUTE, minutes12);
                                        // Zeroing seconds and milliseconds makes the alarm fire at
                                        // the start of the minute and keeps the past-time check
                                        // minute-exact.
                                        alarmTime.set(Calendar.SECOND, 0);
                                        alarmTime.set(Calendar.MILLISECOND, 0);
                                        if (alarmTime.compareTo(now) < 0) {
                                            alarmTime.add(Calendar.DAY_OF_MONTH, 1);
                                        }
                                        // The extras carry the alarm id, title and vibration and
                                        // ringtone switches to MyBroadCastReceiver2.
                                        Intent intent = new Intent(todayFragment.activity, MyBroadCastReceiver2.class);
                                        intent.putExtra("k", true);
                                        intent.putExtra("PendingId", alarmid);
                                        intent.putExtra("TitleTask", title);
                                        intent.putExtra("VibrationState", oClockV);
                                        intent.putExtra("RingState", oClockR);
                                        int sdkInt = Build.VERSION.SDK_INT;
                                        // Using alarmid as the request code keeps each item's
                                        // PendingIntent distinct. From API 31 a mutability flag is
                                        // required, and FLAG_UPDATE_CURRENT puts the new extras on
                                        // an existing matching intent.
                                        PendingIntent broadcast = PendingIntent.getBroadcast(todayFragment.activity, alarmid, intent,
                                                sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);
                                        // setExactAndAllowWhileIdle, from API 23, also fires while
                                        // the device is idle in Doze; older versions use setExact.
                                        if (sdkInt >= Build.VERSION_CODES.M) {
                                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), broadcast);
                                        } else {
                                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), broadcast);
                                        }
                                    } else {
                                        // Repeating alarms are set weekly on the collected day
                                        // numbers until the model's repeat expiry date, under the
                                        // same base id.
                                        new AlarmScheduler(todayFragment.activity)
                                                .scheduleWeekly(model.getRepeatExpireDate(), hours12, minutes12, alarmid,
                                                        todayFragment.repeatDayNumbers, title, oClockV, oClockR);
                                    }
                                }
                            }
                        }

                        String sortText = todayFragment.appPrefs.getSortTitle();
                        String getSidebarText = todayFragment.appPrefs.getSelectedSidebarTitle();
                        // The list is reloaded with the current day label and the saved sort and
                        // sidebar titles. return skips the error handling below.
                        TodayFragment.refreshTodayList(todayFragment, "today " + todayFragment.getCurrentDayLabel(), sortText, getSidebarText, 1, 0, 0, 0);
                        return;
                    }
                }
            } else {
                // Only 4xx replies are read for a server message; other codes go straight to the
                // generic error below.
                int statusCode = response.code();
                if (400 <= statusCode && statusCode < 500) {
                    try {
                        // A failure to read or parse the body, or a missing "message" key, is
                        // caught below and also falls through to the generic error.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        // Either account-limit message closes the add dialog and opens the account
                        // dialog instead of showing the text.
                        if (errorObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") ||
                                errorObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {

                            call.cancel();
                            TodayFragment.showValidAccountDialog(todayFragment);
                        } else
                            todayFragment.h.showMessage(todayFragment.activity, todayFragment.activityMainContainer, errorObject.getString("message"));

                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        todayFragment.progressBar13.setVisibility(View.GONE);
                        return;
                    } catch (Exception ex) {
                        // Ignore
                    }
                }
            }

            // Reached for a null body, a body status other than 200, or an error reply that was
            // not handled above.
            loadingView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            todayFragment.progressBar13.setVisibility(View.GONE);

            todayFragment.h.showMessage(todayFragment.activity, todayFragment.activityMainContainer, todayFragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> apiCall, Throwable throwable) {
        // Runs when the call did not complete, for example with no network or an unreadable body.
        // Unlike onResponse, it null-checks each view before touching it.
        if (todayFragment.activity != null) {
            todayFragment.h.showMessage(todayFragment.activity, todayFragment.activityMainContainer, todayFragment.getString(R.string.problem_login));
            if (loadingView != null)
                loadingView.setVisibility(View.INVISIBLE);
            if (button != null)
                button.setVisibility(View.VISIBLE);
            if (todayFragment.progressBar13 != null)
                todayFragment.progressBar13.setVisibility(View.GONE);
        }
    }
}

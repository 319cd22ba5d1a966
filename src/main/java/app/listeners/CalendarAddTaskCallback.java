/*
 * Handles the server reply to saving a calendar task, while the fragment still holds an activity.
 * On a 200 body it closes the dialog, restores the action button, and cancels the task's old
 * alarms. It then schedules one alarm per taskList entry on the fragment's current day and reloads
 * the selected date's tasks. On a 4xx reply it shows the server's message, or opens the
 * invalid-account dialog for either of two task-limit messages. Every other outcome, and a network
 * failure, restores the views and shows the generic problem message.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import java.util.List;

import org.json.JSONObject;

public class CalendarAddTaskCallback implements retrofit2.Callback<AddDOitResponseModelOrg> {
    public final CalendarFragment calendarFragment;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final LoadingWavy loadingView;
    public final Button actionButton;
    /**
     * Supplies the alarm id, repeat text, time, title, vibration and ringtone flags that drive the
     * alarm work after a save.
     */
    public final TasksChecklistSelectedMultiDeleteModel taskModel;
    /**
     * Only its size is read: it sets how many alarms are scheduled, so ringtoneList must hold at
     * least as many entries.
     */
    public final List taskList;
    /**
     * Read at the same index as taskList, and each entry must be a decimal integer string, because
     * it is parsed and passed as scheduleAlarm's ringtone argument.
     */
    public final List ringtoneList;
    public final RelativeLayout rootLayout;

    public CalendarAddTaskCallback(CalendarFragment fragment, androidx.appcompat.app.AlertDialog dialog, LoadingWavy loadingView, Button actionButton, TasksChecklistSelectedMultiDeleteModel taskModel, List taskList, List ringtoneList, RelativeLayout rootLayout) {
        this.calendarFragment = fragment;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.actionButton = actionButton;
        this.taskModel = taskModel;
        this.taskList = taskList;
        this.ringtoneList = ringtoneList;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onResponse(retrofit2.Call<AddDOitResponseModelOrg> call, retrofit2.Response<AddDOitResponseModelOrg> response) {
        // When the fragment holds no activity, the whole reply is dropped and no view or alarm is
        // touched.
        if (this.calendarFragment.activity != null) {
            if (response.isSuccessful()) {
                Object obj = response.body();
                if (obj != null) {
                    // A successful HTTP reply whose body status is not 200 takes the error below, as
                    // an empty body does.
                    if (((AddDOitResponseModelOrg) obj).getStatusCode() == 200) {
                        this.dialog.cancel();
                        // 4 is INVISIBLE, 0 is VISIBLE and 8 is GONE: the loading dots hide, the
                        // button comes back and the fragment's progress view is removed.
                        this.loadingView.setVisibility(4);
                        this.actionButton.setVisibility(0);
                        this.calendarFragment.progressBar13.setVisibility(8);
                        // Alarm ids are consecutive from getAlarmId. A repeat of "1,3,5" splits
                        // into 3 parts, so ids N, N+1 and N+2 are cancelled; with no repeat only N
                        // is. getAlarmId must parse as an int, or NumberFormatException escapes.
                        if (this.taskModel.getRepeat() == null) {
                            this.calendarFragment.cancelAlarm(Integer.parseInt(this.taskModel.getAlarmId()));
                        } else {
                            int length = this.taskModel.getRepeat().split(",").length;
                            for (int i = 0; i < length; i++) {
                                this.calendarFragment.cancelAlarm(Integer.parseInt(this.taskModel.getAlarmId()) + i);
                            }
                        }
                        for (int i2 = 0; i2 < this.taskList.size(); i2++) {
                            // currentDay must have three slash-separated parts, the third
                            // optionally followed by a comma and more text. For example, "3/7/9,
                            // rest" gives 3, 7 and 9.
                            String[] split = this.calendarFragment.currentDay.split("/");
                            int parseInt = Integer.parseInt(split[0]);
                            int parseInt2 = Integer.parseInt(split[1]);
                            int parseInt3 = Integer.parseInt(split[2].split(",")[0].trim());
                            // Only a non-empty time schedules an alarm. For an empty one, the
                            // split gives a single empty part, the parse throws and the catch
                            // prints it, so that iteration schedules nothing.
                            if (this.taskModel.getOClock().toString().equals("")) {
                                try {
                                    String[] split2 = this.taskModel.getOClock().toString().split(":");
                                    Integer.parseInt(split2[0]);
                                    Integer.parseInt(split2[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String[] split3 = this.taskModel.getOClock().toString().split(":");
                                // For a time of "08:30", hour 8 and minute 30 are passed. Every
                                // alarm gets the same day and time but uses the ringtone value at
                                // its own index.
                                this.calendarFragment.scheduleAlarm(parseInt, parseInt2, parseInt3, Integer.parseInt(split3[0]), Integer.parseInt(split3[1]), Integer.parseInt((String) this.ringtoneList.get(i2)), this.taskModel.getTitle(), this.taskModel.isOClock_Vibration(), this.taskModel.isOClock_Ringtone(), this.taskModel);
                            }
                        }
                        CalendarFragment calendarFragment2 = this.calendarFragment;
                        // Reloads the selected date with the saved priority and status filters so
                        // the list shows the change, and the return skips the error handling
                        // below.
                        CalendarFragment.loadTasks(calendarFragment2, calendarFragment2.selectedDate, this.calendarFragment.prefs.getPrioritySpinnerTitle(), this.calendarFragment.prefs.getStatusSpinnerTitle(), 0, 0, 1, 0);
                        return;
                    }
                }
            } else if (response.code() >= 400 && response.code() < 500) {
                // The error body is parsed as JSON and its "message" is read. Either quota text
                // cancels the dialog and opens the invalid-account dialog, and any other message
                // is shown on rootLayout.
                try {
                    JSONObject jSONObject = new JSONObject(response.errorBody().string());
                    if (jSONObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") || jSONObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                        this.dialog.cancel();
                        this.calendarFragment.showInvalidAccountDialog();
                    } else {
                        CalendarFragment calendarFragment3 = this.calendarFragment;
                        calendarFragment3.utilities.showMessage(calendarFragment3.activity, this.rootLayout, jSONObject.getString("message"));
                    }
                    this.loadingView.setVisibility(4);
                    this.actionButton.setVisibility(0);
                    this.calendarFragment.progressBar13.setVisibility(8);
                    // Returning keeps the generic message from being shown too. A missing,
                    // unreadable or non-JSON error body lands in the empty catch and falls through
                    // to that generic message.
                    return;
                } catch (Exception unused) {
                }
            }
            // Reached for an empty body, a non-200 body status, an HTTP status outside 400–499, or
            // a 4xx body that could not be parsed.
            this.loadingView.setVisibility(4);
            this.actionButton.setVisibility(0);
            this.calendarFragment.progressBar13.setVisibility(8);
            CalendarFragment calendarFragment4 = this.calendarFragment;
            calendarFragment4.utilities.showMessage(calendarFragment4.activity, this.rootLayout, calendarFragment4.getString(R.string.problem_login));
        }
    }

    /**
     * Runs on network or conversion failure; unlike onResponse, each view is null-checked before
     * it is changed.
     */
    @Override
    public void onFailure(retrofit2.Call<AddDOitResponseModelOrg> call, Throwable th) {
        CalendarFragment calendarFragment2 = this.calendarFragment;
        Activity activity = calendarFragment2.activity;
        if (activity != null) {
            calendarFragment2.utilities.showMessage(activity, this.rootLayout, calendarFragment2.getString(R.string.problem_login));
            LinearLayout linearLayout = this.loadingView;
            if (linearLayout != null) {
                linearLayout.setVisibility(4);
            }
            Button button = this.actionButton;
            if (button != null) {
                button.setVisibility(0);
            }
            LinearLayout linearLayout2 = this.calendarFragment.progressBar13;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
        }
    }
}

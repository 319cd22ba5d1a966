/*
 * Handles the server's reply to adding a task from the list screen. A 2xx reply whose body status
 * is 200 closes the dialog and cancels the alarms under the model's old id.
 * ListFragment.scheduleAlarm then sets one alarm per entry in items, using the fragment's
 * todayDate and the model's time. Finally the list is reloaded by date and the filtered task list
 * is reloaded. A 4xx reply shows the server's message, or the account dialog for the account-limit
 * messages. Any other reply, or a failed call, shows a generic error in layout.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import java.util.List;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListAddTaskCallback implements Callback<AddDOitResponseModelOrg> {
    public final ListFragment listFragment;
    public final AlertDialog call;
    public final LoadingWavy loadingView;
    public final Button button;
    public final TasksChecklistSelectedMultiDeleteModel model;
    public final List items;
    /**
     * Alarm ids as numeric strings, read at the same index as items.
     */
    public final List alarmIds;
    /**
     * Passed as the first argument when the task list is reloaded.
     */
    public final String filter;
    /**
     * The layout in which every message from this callback is shown.
     */
    public final RelativeLayout layout;

    public ListAddTaskCallback(ListFragment fragment, AlertDialog call, LoadingWavy loadingView, Button button, TasksChecklistSelectedMultiDeleteModel model,
                               List items, List alarmIds, String filter, RelativeLayout layout) {
        this.listFragment = fragment;
        this.call = call;
        this.loadingView = loadingView;
        this.button = button;
        this.model = model;
        this.items = items;
        this.alarmIds = alarmIds;
        this.filter = filter;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> apiCall, Response<AddDOitResponseModelOrg> response) {
        // With no activity the reply is dropped and the loading view stays visible.
        if (listFragment.activity != null) {
            if (response.isSuccessful()) {
                AddDOitResponseModelOrg mainResponse = response.body();
                if (mainResponse != null) {
                    if (mainResponse.getStatusCode() == 200) {

                        call.cancel();
                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        listFragment.progressBar13.setVisibility(View.GONE);

                        // Old alarms use consecutive ids, one per comma-separated repeat entry:
                        // repeat "Mon,Wed" with id "40" cancels 40 and 41.
                        if (model.getRepeat() == null) {
                            int alarmIdToCancel = Integer.parseInt(model.getAlarmId());
                            listFragment.cancelAlarm(alarmIdToCancel);
                        } else {
                            String[] changeRepeats = model.getRepeat().split(",");
                            for (int i = 0; i < changeRepeats.length; i++) {
                                int alarmIdToCancel = Integer.parseInt(model.getAlarmId());
                                listFragment.cancelAlarm(alarmIdToCancel + i);
                            }
                        }

                        for (int i = 0; i < items.size(); i++) {
                            String dateString = listFragment.todayDate;
                            // todayDate is read as year/month/day, with anything after a comma in
                            // the day part dropped.
                            String[] dateParts = dateString.split("/");
                            int year = Integer.parseInt(dateParts[0]);
                            int month = Integer.parseInt(dateParts[1]);
                            String day = dateParts[2];
                            String[] dayParts = day.split(",");
                            String dayOfMonth = dayParts[0].trim();
                            int day2 = Integer.parseInt(dayOfMonth);

                            // An empty time string schedules nothing for this item.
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
                                String TimeTCheck = model.getOClock().toString();

                                String[] time12 = TimeTCheck.split(":");
                                int hours12 = Integer.parseInt(time12[0]);
                                int minutes12 = Integer.parseInt(time12[1]);

                                // Each item's alarm id comes from the same index in alarmIds, so
                                // alarmIds must be at least as long as items.
                                int alarmid = Integer.parseInt((String) alarmIds.get(i));
                                String title = model.getTitle();
                                boolean oClockV = model.isOClock_Vibration();
                                boolean oClockR = model.isOClock_Ringtone();

                                // Cancelling and setting this item's alarm, including repeat days,
                                // is left to scheduleAlarm. It receives the month as parsed, not
                                // zero-based, together with the whole model.
                                listFragment.scheduleAlarm(year, month, day2, hours12, minutes12, alarmid, title, oClockV, oClockR, model);
                            }
                        }

                        listFragment.getTodayDate();
                        // The date-based list is reloaded with the saved priority and status
                        // spinner titles after getTodayDate has run.
                        listFragment.loadTaskListByDate(listFragment.prefsHelper.getPrioritySpinnerTitle2(), listFragment.prefsHelper.getStatusSpinnerTitle2(), 0, 1);
                        ListFragment.loadTasks(listFragment, filter, "importance", "all", 1, 0, 1, 0, 1);
                        return;
                    }
                }
            } else {
                int statusCode = response.code();
                // Only 4xx replies are read for a server message; other codes go to the generic
                // error.
                if (400 <= statusCode && statusCode < 500) {
                    try {
                        // A parse failure or a missing "message" key is caught below and falls
                        // through to the generic error.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        if (errorObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") ||
                                errorObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {

                            call.cancel();
                            ListFragment.showValidAccountDialog(listFragment);
                        } else
                            listFragment.dialogHelper.showMessage(listFragment.activity, layout, errorObject.getString("message"));

                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        listFragment.progressBar13.setVisibility(View.GONE);
                        return;
                    } catch (Exception ex) {
                        // Ignore
                    }
                }
            }

            // Reached for a null body, a body status other than 200, or an unhandled error reply;
            // the dialog is not cancelled here.
            loadingView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            listFragment.progressBar13.setVisibility(View.GONE);

            listFragment.dialogHelper.showMessage(listFragment.activity, layout, listFragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> apiCall, Throwable throwable) {
        if (listFragment.activity != null) {
            // Shows the generic error, then null-checks each view before restoring it.
            listFragment.dialogHelper.showMessage(listFragment.activity, layout, listFragment.getString(R.string.problem_login));
            if (loadingView != null)
                loadingView.setVisibility(View.INVISIBLE);
            if (button != null)
                button.setVisibility(View.VISIBLE);
            if (listFragment.progressBar13 != null)
                listFragment.progressBar13.setVisibility(View.GONE);
        }
    }
}

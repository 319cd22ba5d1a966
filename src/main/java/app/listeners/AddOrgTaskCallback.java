/*
 * Handles the server reply to adding a task from the list screen, then rebuilds the task's alarms
 * and restarts the main screen. On a 200 status it cancels the dialog, swaps the progress view
 * back to the button, cancels every alarm the model's task held, schedules one alarm per entry of
 * alarmIds on today's date and the model's time, and relaunches MainActivity. A 4xx reply shows
 * the server's message, or the account dialog for the expired Basic task limits. A missing body, a
 * non-4xx error, an unreadable 4xx body or a transport failure show the generic problem string.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import java.util.List;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOrgTaskCallback implements Callback<AddDOitResponseModelOrg> {

    public final ListFragment fragment;
    /**
     * Dialog the request was started from, cancelled on success; it shares its name with the
     * Retrofit call parameter of onResponse, so this.call is used to reach it.
     */
    public final AlertDialog call;
    public final LoadingWavy progressBar;
    public final Button button;
    public final GetDOitResponseModel2 model;
    /**
     * Only its size is read: it sets how many alarms are scheduled.
     */
    public final List alarmIds;
    /**
     * Element n is cast to String and parsed as the request code of the n-th new alarm, so it
     * needs at least as many numeric strings as alarmIds has elements.
     */
    public final List repeatIds;
    public final RelativeLayout layout;

    public AddOrgTaskCallback(ListFragment fragment, AlertDialog call, LoadingWavy progressBar, Button button, GetDOitResponseModel2 model, List alarmIds, List repeatIds, RelativeLayout layout) {
        this.fragment = fragment;
        this.call = call;
        this.progressBar = progressBar;
        this.button = button;
        this.model = model;
        this.alarmIds = alarmIds;
        this.repeatIds = repeatIds;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> call, Response<AddDOitResponseModelOrg> response) {
        // With no activity on the fragment the reply is dropped before any view, dialog or
        // resource is touched.
        if (fragment.activity == null) {
            return;
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    this.call.cancel();
                    progressBar.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);

                    fragment.prefsHelper.setState(0);
                    // Cancelling mirrors the request codes used per task: a non-repeating task has
                    // one alarm at its alarm id, and a repeating one has one per comma-separated
                    // repeat entry at consecutive codes. Example: alarm id 40 with repeat "1,3,5"
                    // cancels 40, 41 and 42.
                    if (this.model.getRepeat() == null) {
                        fragment.cancelAlarm(Integer.parseInt(this.model.getAlarmId()));
                    } else {
                        final String[] data = this.model.getRepeat().split(",");
                        for (int k = 0; k < data.length; k++) {
                            int requestCode = Integer.parseInt(this.model.getAlarmId()) + k;
                            fragment.cancelAlarm(requestCode);
                        }
                    }

                    for (int n = 0; n < alarmIds.size(); n++) {
                        String[] dateNotificationClock = fragment.todayDate.split("/");

                        int day = Integer.parseInt(dateNotificationClock[0]);
                        int month = Integer.parseInt(dateNotificationClock[1]);
                        // The year part is cut at the first comma and trimmed, so text after the
                        // year in todayDate is ignored; todayDate must be day/month/year or
                        // parsing throws.
                        int year = Integer.parseInt(dateNotificationClock[2].split(",")[0].trim());

                        if (this.model.getoClock().toString().equals("")) {
                            try {
                                String[] checkTime = this.model.getoClock().toString().split(":");
                                int hour = Integer.parseInt(checkTime[0]);
                                int min = Integer.parseInt(checkTime[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // oClock is read as hour:minute, so "08:30" gives hour 8 and min 30; a
                            // value with no colon throws ArrayIndexOutOfBoundsException here.
                            String[] checkTime = this.model.getoClock().toString().split(":");
                            int hour = Integer.parseInt(checkTime[0]);
                            int min = Integer.parseInt(checkTime[1]);

                            // Every new alarm shares today's date and the model's time, title,
                            // vibration and ringtone flags; only the request code differs per
                            // index.
                            fragment.scheduleAlarmFromResponse(day, month, year, hour, min, Integer.parseInt((String) repeatIds.get(n))
                                    , this.model.getTitle(), this.model.isoClock_Vibration(), this.model.isoClock_Ringtone(), this.model);
                        }
                    }
                    // Finishing the current activity after starting a fresh MainActivity reloads
                    // the whole screen, and overridePendingTransition(0, 0) removes the switch
                    // animation.
                    if (fragment.getActivity() != null) {
                        Intent reset = new Intent(fragment.getActivity(), MainActivity.class);
                        fragment.startActivity(reset);
                        fragment.getActivity().overridePendingTransition(0, 0);
                        fragment.getActivity().finish();
                    }
                }
                return;
            }
        } else {
            // Only 4xx replies are read as JSON with a message field; if the error body can't be
            // read or parsed, the exception is swallowed and control falls to the generic message
            // below.
            int code = response.code();
            if (code >= 400 && code < 500) {
                try {
                    final JSONObject response2 = new JSONObject(response.errorBody().string());
                    // The limit messages are matched by substring; they close the dialog and open
                    // the account dialog instead of showing the text.
                    if (response2.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!")
                            || response2.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                        this.call.cancel();
                        ListFragment.showValidAccountDialog(fragment);
                    } else {
                        fragment.dialogHelper.showMessage(fragment.activity, layout, response2.getString("message"));
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // Reached for a successful reply with no body, a non-4xx error, or a 4xx body that failed
        // to parse.
        progressBar.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> call, Throwable t) {
        // Unlike onResponse, the views are null-checked here and the dialog is left open.
        if (fragment.activity != null) {
            fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (this.button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }
}

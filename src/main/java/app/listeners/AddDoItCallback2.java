/*
 * Handles the server reply to adding a task from the calendar screen's dialog. On a reply whose
 * body carries status code 200, it closes the dialog and cancels the task's old alarms. It then
 * schedules one alarm per entry in items, using the matching id from values, and restarts
 * MainActivity to redraw. A 4xx reply shows the server's message, or the invalid-account dialog
 * for the two account-limit messages. Every other outcome restores the action button and shows a
 * generic problem snackbar, and nothing runs while fragment.activity is null.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import java.util.List;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoItCallback2 implements Callback<AddDOitResponseModelOrg> {
    public final CalendarFragment fragment;
    public final AlertDialog dialog;

    public final LoadingWavy loadingWavy;
    public final Button actionButton;
    /**
     * itemIndex selects the task in fragment.tasks; items and values are read in parallel, with
     * values holding alarm ids as String, so values needs at least items.size() entries.
     */
    public final int itemIndex;
    public final List items;
    public final List values;
    public final RelativeLayout container;
    public AddDoItCallback2(CalendarFragment fragment, AlertDialog dialog, LoadingWavy loadingWavy, Button actionButton, int itemIndex, List items, List values, RelativeLayout container) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.loadingWavy = loadingWavy;
        this.actionButton = actionButton;
        this.itemIndex = itemIndex;
        this.items = items;
        this.values = values;
        this.container = container;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> call, Response<AddDOitResponseModelOrg> response) {

        // A reply arriving while the fragment's activity is null is dropped with no change on
        // screen.
        if(fragment.activity!=null){
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        dialog.cancel();
                        // The loading animation is swapped back to the action button before any
                        // alarm work starts.
                        loadingWavy.setVisibility(View.INVISIBLE);
                        actionButton.setVisibility(View.VISIBLE);

                        // A task without repeat owns one alarm at its alarm id; a repeating task
                        // owns one per comma-separated repeat entry at consecutive ids, so a
                        // three-entry repeat with alarm id 40 cancels 40, 41 and 42.
                        if (fragment.tasks.get(itemIndex).getRepeat() == null) {
                            fragment.cancelAlarm(Integer.parseInt(fragment.tasks.get(itemIndex).getAlarmId()));
                        } else {
                            String[] daystimes = fragment.tasks.get(itemIndex).getRepeat().split(",");
                            for (int j = 0; j < daystimes.length; j++) {
                                fragment.cancelAlarm(Integer.parseInt(fragment.tasks.get(itemIndex).getAlarmId()) + j);
                            }
                        }

                        for (int j = 0; j < items.size(); j++) {
                            // currentDay is read as day/month/year; in the third slash-separated
                            // part, only the trimmed text before the first comma becomes the year.
                            String[] parts = fragment.currentDay.split("/");
                            int day = Integer.parseInt(parts[0]);
                            int month = Integer.parseInt(parts[1]);

                            String[] parts0 = parts[2].split(",");
                            int year = Integer.parseInt(parts0[0].trim());

                            // An empty time schedules no alarm; the parse in this branch sits in a
                            // try, so its failure is only printed.
                            if (fragment.tasks.get(itemIndex).getoClock().toString().equals("")) {
                                try {
                                    String[] parts1 = fragment.tasks.get(itemIndex).getoClock().toString().split(":");
                                    int hour = Integer.parseInt(parts1[0]);
                                    int minute = Integer.parseInt(parts1[1]);


                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            } else {
                                String[] parts1 = fragment.tasks.get(itemIndex).getoClock().toString().split(":");
                                int hour = Integer.parseInt(parts1[0]);
                                int minute = Integer.parseInt(parts1[1]);
                                // Entry j of values, parsed as an int, is the id for this alarm; a
                                // value that is not a numeric String throws here.
                                fragment.scheduleAlarmForTask(day, month, year, hour, minute, Integer.parseInt((String) values.get(j)), fragment.tasks.get(itemIndex).getTitle(), fragment.tasks.get(itemIndex).isoClock_Vibration(), fragment.tasks.get(itemIndex).isoClock_Ringtone(), fragment.tasks.get(itemIndex));
                            }

                        }

                        // Starting MainActivity with no transition and finishing the current
                        // activity reloads the screen; this is skipped when the fragment has no
                        // activity.
                        if (fragment.getActivity() != null) {
                            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                            fragment.startActivity(intent);
                            fragment.getActivity().overridePendingTransition(0, 0);
                            fragment.getActivity().finish();
                        }
                        // Returning here keeps the generic error handling below from running after
                        // success.
                        return;
                    }
                }
            } else {
                // Check if  400 - 499
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        // The error body is read as JSON with a message field; any read or parse
                        // failure is swallowed and drops to the generic snackbar below.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        // Either account-limit message closes the add dialog and opens the
                        // invalid-account dialog instead of a snackbar.
                        if (jsonObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") || jsonObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                            dialog.cancel();
                            fragment.showInvalidAccountDialog();
                        } else {
                            fragment.utilities.showSnackbar(fragment.activity, container, jsonObject.getString("message"));
                        }

                        loadingWavy.setVisibility(View.INVISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception exception) {
                    }
                }

            }
            // Reached for a successful reply with a null body or a status code other than 200, for
            // codes outside 400–499, and for an unreadable 4xx body.
            loadingWavy.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            fragment.utilities.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> call, Throwable t) {
        // A failed call shows the generic snackbar and restores the button, with each view
        // null-checked first.
        if (fragment.activity != null) {
            fragment.utilities.showSnackbar(fragment.activity, container,fragment.getString(R.string.problem_login));
        if (loadingWavy != null) {
            loadingWavy.setVisibility(View.INVISIBLE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }
    }}
}

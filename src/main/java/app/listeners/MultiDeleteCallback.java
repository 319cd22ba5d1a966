/*
 * Handles the reply to deleting several selected tasks from the calendar screen. On body status
 * code 200, it closes the dialog and walks every record in the selected multi-delete table. For
 * each one it removes the matching checklist item and cancels that task's alarms, then it reloads
 * the tasks for fragment.selectedDate. Error replies and failures restore loadingView,
 * progressView and progressBar13 and show either the server's message or a generic problem
 * snackbar. No step runs while fragment.activity is null.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.CalendarFragment;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiDeleteCallback implements Callback<AddDOitResponseModel> {
    public final CalendarFragment fragment;
    public final AlertDialog dialog;
    /**
     * Every path that ends the wait makes loadingView INVISIBLE and progressView VISIBLE.
     */
    public final View loadingView;
    public final View progressView;
    public final RelativeLayout container;

    public MultiDeleteCallback(CalendarFragment fragment, AlertDialog dialog, View loadingView, View progressView, RelativeLayout container) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.progressView = progressView;
        this.container = container;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        dialog.cancel();
                        loadingView.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);

                        // Each record of the selected multi-delete table is handled in turn; its
                        // alarmId drives both the checklist deletion and the alarm cancelling.
                        for (int i = 0; i < fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().size(); i++) {
                            TasksChecklistSelectedMultiDeleteModel taskList = new TasksChecklistSelectedMultiDeleteModel();
                            // Only the id is set on the new model, taken from what countByAlarmId
                            // returns for the record's alarmId, before deleteChecklistItem is
                            // called with it.
                            taskList.setId(fragment.database.getDao().countByAlarmId(fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getAlarmId()));
                            fragment.database.getDao().deleteChecklistItem(taskList);

                            // Alarms are cancelled as when adding: a single id without repeat,
                            // otherwise consecutive ids starting at the alarm id, one per
                            // comma-separated repeat entry, so two entries at id 7 cancel 7 and 8.
                            if (fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getRepeat() == null) {
                                fragment.cancelAlarm(Integer.parseInt(fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getAlarmId()));
                            } else {
                                String[] daystimes = fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getRepeat().split(",");
                                for (int j = 0; j < daystimes.length; j++) {
                                    fragment.cancelAlarm(Integer.parseInt(fragment.selectedDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getAlarmId()) + j);
                                }
                            }
                        }
                        // The reload uses the saved priority and status spinner titles; the
                        // numeric flags are passed to loadTasks as they stand.
                        CalendarFragment.loadTasks(fragment, fragment.selectedDate, fragment.prefs.getPrioritySpinnerTitle(), fragment.prefs.getStatusSpinnerTitle(), 0, 0, 1,0);
                    }
                } else {
                    // A successful HTTP reply with no body restores the views and shows the
                    // generic snackbar.
                    loadingView.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.utilities.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                }
            } else {
                // Check if  400 - 499
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        // The message field of the JSON error body is shown; if the body cannot be
                        // read or has no message, the catch shows the generic text instead.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        fragment.utilities.showSnackbar(fragment.activity, container, jsonObject.getString("message"));

                        loadingView.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        fragment.progressBar13.setVisibility(View.GONE);
                        return;
                    } catch (Exception exception) {
                        loadingView.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        fragment.progressBar13.setVisibility(View.GONE);
                        fragment.utilities.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                        return;
                    }
                } else {
                    // Codes outside 400–499 get the generic snackbar.
                    loadingView.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.utilities.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                }
            }

        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // After a failed call, each view is null-checked before its visibility is restored.
        if (fragment.activity != null) {
            fragment.utilities.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
            if (loadingView != null)
                loadingView.setVisibility(View.INVISIBLE);
            if (progressView != null)
                progressView.setVisibility(View.VISIBLE);
            if (fragment.progressBar13 != null)
                fragment.progressBar13.setVisibility(View.GONE);
        }
    }
}

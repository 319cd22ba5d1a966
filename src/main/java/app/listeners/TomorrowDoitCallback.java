/*
 * Handles the server reply for a multi-delete on the tomorrow screen. On status 200 it closes the
 * dialog, swaps the dialog loader for the retry view, then walks every task stored in the
 * selection database, deleting the matching local row and cancelling its alarms. After that it
 * reloads tomorrow's tasks with the saved sort and sidebar choices. A 4xx reply shows the server's
 * message; any other failure shows the generic problem message, and all error paths hide the
 * loaders.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.TomorrowFragment;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Built per request with the dialog and the two views it must update when the reply arrives.
 */
public class TomorrowDoitCallback implements Callback<AddDOitResponseModel> {
    public final TomorrowFragment fragment;
    /**
     * Dialog that started the delete; it is cancelled only on a 200 reply.
     */
    public final AlertDialog dialog;
    /**
     * Loader inside the dialog; every path that gets a reply made invisible here.
     */
    public final View loadingView;
    /**
     * View shown again on every path that finishes, success or error.
     */
    public final View retryView;

    public TomorrowDoitCallback(TomorrowFragment fragment,
                                AlertDialog dialog,
                                View loadingView,
                                View retryView) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.retryView = retryView;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call,
                  Response<AddDOitResponseModel> response) {
        // A reply that arrives after the fragment lost its activity is dropped without touching
        // any view.
        if (fragment.activity != null) {

            if (response.isSuccessful() && response.body() != null) {

                if (response.body().getStatusCode() == 200) {

                    // The dialog is closed before the local cleanup, so the cleanup runs after it
                    // is gone.
                    dialog.cancel();
                    loadingView.setVisibility(View.INVISIBLE);
                    retryView.setVisibility(View.VISIBLE);

                    // remove the entries of the selected tasks and cancel their alarms
                    for (int i = 0; i < fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().size(); i++) {
                        TasksChecklistSelectedMultiDeleteModel model =
                                new TasksChecklistSelectedMultiDeleteModel();

                        // The local row is found by alarm id, and the model's id is set to the
                        // value countByAlarmId returns for it.
                        int count = fragment.dbManager.getDao().countByAlarmId(
                                fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getAlarmId());

                        model.setId(count);

                        fragment.dbManager.getDao().deleteChecklistItem(model);

                        // A task with no repeat has a single alarm; its alarm id string is parsed
                        // as an int, so a non-numeric id throws NumberFormatException.
                        if (fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getRepeat() == null) {
                            fragment.cancelAlarm(Integer.parseInt(
                                    fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getAlarmId()));
                        } else {
                            // The repeat string is split on commas, one alarm per part.
                            String[] repeat = fragment.selectionDb.getSelectedMultiDeleteDao()
                                    .getAllTasks()
                                    .get(i)
                                    .getRepeat()
                                    .split(",");

                            // a repeating task holds one alarm per repeat, with consecutive ids
                            for (int j = 0; j < repeat.length; j++) {
                                // Example: alarm id "40" with repeat "1,3,5" splits into 3 parts
                                // and cancels alarms 40, 41 and 42.
                                fragment.cancelAlarm(Integer.parseInt(
                                                fragment.selectionDb.getSelectedMultiDeleteDao()
                                                        .getAllTasks()
                                                        .get(i)
                                                        .getAlarmId()) + j);
                            }
                        }
                    }

                    // The reload key joins "tomorrow " with today's date-time string and passes
                    // the saved sort and sidebar titles with two zero arguments.
                    fragment.loadTasks("tomorrow " + fragment.getTodayDateTimeString(),
                            fragment.prefs.getSortTitle(),
                            fragment.prefs.getSelectedSidebarTitle(),
                            0,
                            0);
                }

                // Any successful reply returns here; a body with a status other than 200 changes
                // no view.
                return;

            } else {

                // A 4xx reply is expected to carry a JSON body with a message field; if reading it
                // fails in any way, the generic message below is shown instead.
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        fragment.toastHelper.show(fragment.activity,
                                fragment.frameCon,
                                jObjError.getString("message"));
                        loadingView.setVisibility(View.INVISIBLE);
                        retryView.setVisibility(View.VISIBLE);
                        fragment.progressBar14.setVisibility(View.GONE);
                        return;
                    } catch (Exception ignored) {
                    }
                }
            }

            // Reached by non-4xx error replies and by 4xx replies whose message could not be read.
            loadingView.setVisibility(View.INVISIBLE);
            retryView.setVisibility(View.VISIBLE);
            fragment.progressBar14.setVisibility(View.GONE);
            fragment.toastHelper.show(fragment.activity,
                    fragment.frameCon,
                    fragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call,
                  Throwable error) {
        // Network or conversion failure: generic message, and each view is null-checked before it
        // is reset.
        if (fragment.activity != null) {
            fragment.toastHelper.show(fragment.activity,
                    fragment.frameCon,
                    fragment.getString(R.string.problem_login));

            if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
            if (retryView != null) retryView.setVisibility(View.VISIBLE);
            if (fragment.progressBar14 != null) fragment.progressBar14.setVisibility(View.GONE);
        }
    }
}

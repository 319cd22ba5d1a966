/*
 * Handles the server reply to a multi-delete on the today screen. On a 200 status it cancels the
 * dialog, hides view and shows view1, then for each task in the selected-for-delete table deletes
 * its local checklist row and cancels its alarms, and reloads today's tasks. Error paths show the
 * server's message for a 4xx or the generic problem string otherwise, against the fragment's
 * activityMainContainer, and also hide progressBar13. Replies are dropped when the fragment has no
 * activity.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.TodayFragment;

import org.json.JSONObject;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.cache.multidelete.TaskDaoImpl;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayDeleteCallback implements Callback<AddDOitResponseModel> {

    public final TodayFragment fragment;
    /**
     * Dialog cancelled on success; this.call separates it from the Retrofit call parameter.
     */
    public final AlertDialog call;
    /**
     * view is hidden and view1 shown on every finished path.
     */
    public final View view;
    public final View view1;

    public TodayDeleteCallback(TodayFragment fragment, AlertDialog call, View view, View view1) {
        this.fragment = fragment;
        this.call = call;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (fragment.activity == null) {
            return;
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    this.call.cancel();
                    view.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.VISIBLE);

                    // The selected list is queried again for its size and for each field read;
                    // index i only refers to one task throughout while each query returns the same
                    // order.
                    for (int i = 0; i < ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().size(); i++) {
                        TasksChecklistSelectedMultiDeleteModel data = new TasksChecklistSelectedMultiDeleteModel();
                        // The row to delete is a fresh model whose only field set is the id that
                        // countByAlarmId returns for this task's alarm id.
                        data.setId(((TaskDaoImpl) fragment.myDbManager.getDao()).countByAlarmId(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()));
                        ((TaskDaoImpl) fragment.myDbManager.getDao()).deleteChecklistItem(data);
                        // Alarm codes begin at the alarm id; a repeating task adds one code per
                        // comma-separated repeat entry. Example: alarm id 5 with repeat "0,6"
                        // cancels 5 and 6.
                        if (((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat() == null) {
                            int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId());
                            fragment.cancelAlarm(requestCode);
                        } else {
                            final String[] dataRepeat = ((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat().split(",");
                            for (int k = 0; k < dataRepeat.length; k++) {
                                int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()) + k;
                                fragment.cancelAlarm(requestCode);
                            }
                        }
                    }
                    // The filter is "today " plus the fragment's day label, with the saved sort
                    // and sidebar titles; the trailing ints are passed as fixed values.
                    TodayFragment.reloadTasks(fragment, "today " + fragment.getCurrentDayLabel(), fragment.appPrefs.getSortTitle(),
                            fragment.appPrefs.getSelectedSidebarTitle(), 1, 0, 0, 0);
                    return;
                }
            }
        } else {
            int code = response.code();
            // Only 4xx replies are parsed as JSON for a message; a read or parse failure is
            // swallowed and falls through to the generic message.
            if (code >= 400 && code < 500) {
                try {
                    final JSONObject response2 = new JSONObject(response.errorBody().string());
                    fragment.h.showMessage(fragment.activity, fragment.activityMainContainer, response2.getString("message"));
                    view.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // Reached for a successful reply with no body or a non-200 status, a non-4xx error, or an
        // unparsable 4xx body.
        view.setVisibility(View.INVISIBLE);
        view1.setVisibility(View.VISIBLE);
        fragment.progressBar13.setVisibility(View.GONE);
        fragment.h.showMessage(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Each view is null-checked here, and the dialog is not cancelled.
        if (fragment.activity != null) {
            fragment.h.showMessage(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.problem_login));
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            if (view1 != null) {
                view1.setVisibility(View.VISIBLE);
            }
            if (fragment.progressBar13 != null) {
                fragment.progressBar13.setVisibility(View.GONE);
            }
        }
    }
}

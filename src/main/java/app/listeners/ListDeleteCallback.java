/*
 * Handles the server reply to a multi-delete on the list screen. On a 200 status it cancels the
 * dialog and restores the button. For each task in the selected-for-delete table it removes the
 * local checklist row and cancels the task's alarms, then refreshes the date and reloads both the
 * filtered list and the task list. A 4xx reply shows the server's message; other failures show the
 * generic problem string, and every error path also hides the fragment's progressBar13. Replies
 * are dropped when the fragment has no activity.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.ListFragment;

import org.json.JSONObject;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.cache.multidelete.TaskDaoImpl;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDeleteCallback implements Callback<AddDOitResponseModel> {

    public final ListFragment fragment;
    /**
     * Confirmation dialog, cancelled only on success; this.call separates it from the Retrofit
     * call parameter.
     */
    public final AlertDialog call;
    public final View loadingView;
    public final View button;
    public final RelativeLayout layout;

    public ListDeleteCallback(ListFragment fragment, AlertDialog call, View loadingView, View button, RelativeLayout layout) {
        this.fragment = fragment;
        this.call = call;
        this.loadingView = loadingView;
        this.button = button;
        this.layout = layout;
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
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    // getAllTasks() is called again for the size check and for each field read, so
                    // the selected list is queried several times per task; index i only names the
                    // same task throughout if every query returns the same order.
                    for (int i = 0; i < ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().size(); i++) {
                        TasksChecklistSelectedMultiDeleteModel data = new TasksChecklistSelectedMultiDeleteModel();
                        // The row to delete is a fresh model carrying only an id, the value
                        // countByAlarmId returns for this task's alarm id.
                        data.setId(((TaskDaoImpl) fragment.dbManager.getDao()).countByAlarmId(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()));
                        ((TaskDaoImpl) fragment.dbManager.getDao()).deleteChecklistItem(data);
                        // Alarm codes follow the alarm id: one code for a task without repeat,
                        // otherwise one per comma-separated repeat entry, counting up. Example:
                        // alarm id 12 with repeat "2,4" cancels 12 and 13.
                        if (((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat() == null) {
                            int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId());
                            fragment.cancelAlarm(requestCode);
                        } else {
                            final String[] dataRepeat = ((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat().split(",");
                            for (int k = 0; k < dataRepeat.length; k++) {
                                int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()) + k;
                                fragment.cancelAlarm(requestCode);
                            }
                        }
                    }
                    // getTodayDate runs before the reloads; loadTasks then uses
                    // fragment.currentDate with a fixed importance sort and all statuses, while
                    // loadTaskListByDate uses the saved spinner titles.
                    fragment.getTodayDate();
                    fragment.loadTaskListByDate(fragment.prefsHelper.getPrioritySpinnerTitle2(), fragment.prefsHelper.getStatusSpinnerTitle2(), 0, 1);
                    ListFragment.loadTasks(fragment, fragment.currentDate, "importance", "all", 0, 0, 1, 0, 1);
                    // Returning here skips the shared error tail at the end of the method.
                    return;
                }
            }
        } else {
            int code = response.code();
            // Only 4xx replies are parsed for a message; a read or parse error is swallowed and
            // falls through to the generic message.
            if (code >= 400 && code < 500) {
                try {
                    final JSONObject response2 = new JSONObject(response.errorBody().string());
                    fragment.dialogHelper.showMessage(fragment.activity, layout, response2.getString("message"));
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // Reached for a successful reply with no body or a non-200 status, a non-4xx error, or an
        // unparsable 4xx body.
        loadingView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        fragment.progressBar13.setVisibility(View.GONE);
        fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Each view is null-checked here, and the dialog is not cancelled.
        if (fragment.activity != null) {
            fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
            if (fragment.progressBar13 != null) {
                fragment.progressBar13.setVisibility(View.GONE);
            }
        }
    }
}

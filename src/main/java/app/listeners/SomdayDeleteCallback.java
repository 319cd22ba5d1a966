/*
 * Works like the list and today delete callbacks: a 200 reply cancels the dialog, deletes the
 * local checklist row and cancels the alarms of each selected task, then reloads the someday
 * tasks. Its error paths report through networkErrorHelper and hide progressBar15. When the report
 * follows, the call is stored in fragment.tasksReportCall before it is enqueued. It is handed a
 * SomdayReportCallback built with null count views, so that callback's count branches are skipped.
 * Replies are dropped when the fragment has no activity.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.GetTasksReportModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.SomdayFragment;

import org.json.JSONObject;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.cache.multidelete.TaskDaoImpl;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response to a multi-delete on the someday screen. On success it removes local rows
 * and alarms, reloads the tasks, and when the saved tab is 2 (someday) also requests the report.
 */
public class SomdayDeleteCallback implements Callback<AddDOitResponseModel> {

    public final SomdayFragment fragment;
    /**
     * Dialog cancelled on success; this.call separates it from the Retrofit call parameter.
     */
    public final AlertDialog call;
    public final View loadingView;
    public final View button;
    public final RelativeLayout layout;

    public SomdayDeleteCallback(SomdayFragment fragment, AlertDialog call, View loadingView, View button, RelativeLayout layout) {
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
                    // The selected list is queried again for its size and for each field read;
                    // index i picks the same task only while every query keeps the same order.
                    for (int i = 0; i < ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().size(); i++) {
                        TasksChecklistSelectedMultiDeleteModel data = new TasksChecklistSelectedMultiDeleteModel();
                        // Only the id is set on the row to delete, taken from countByAlarmId for
                        // this task's alarm id.
                        data.setId(((TaskDaoImpl) fragment.taskDb.getDao()).countByAlarmId(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()));
                        ((TaskDaoImpl) fragment.taskDb.getDao()).deleteChecklistItem(data);
                        // Alarm codes start at the alarm id and count up once per comma-separated
                        // repeat entry; a task with no repeat has one. Example: alarm id 70 with
                        // repeat "1,2,3,4" cancels 70 through 73. Cancelling goes through the
                        // static SomdayFragment.cancelAlarm, with the fragment passed in.
                        if (((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat() == null) {
                            int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId());
                            SomdayFragment.cancelAlarm(fragment, requestCode);
                        } else {
                            final String[] dataRepeat = ((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getRepeat().split(",");
                            for (int k = 0; k < dataRepeat.length; k++) {
                                int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks().get(i)).getAlarmId()) + k;
                                SomdayFragment.cancelAlarm(fragment, requestCode);
                            }
                        }
                    }

                    // The filter string is "someday " followed by the fragment's date-time text,
                    // the same string sent to the report endpoint below, together with the saved
                    // sort and sidebar titles.
                    fragment.loadTasks("someday " + fragment.getSomedayDateTime(), fragment.prefs.getSortTitle(),
                            fragment.prefs.getSelectedSidebarTitle(), 0, 0);
                    if (fragment.prefs.getTabPos() == 2) {
                        // On the someday tab (2), having no network shows a message instead of
                        // requesting the report.
                        if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                            fragment.messageHelper.showMessage(fragment.activity, fragment.activityRoot, fragment.getString(R.string.pls_check_network));
                            return;
                        }
                        fragment.prefs.getTabPos();
                        // The report request carries the stored token and the same someday filter
                        // string.
                        Call<GetTasksReportModel> reportCall = fragment.apiService.getTasksReport(fragment.prefs.getToken(),
                                "someday " + fragment.getSomedayDateTime());
                        fragment.tasksReportCall = reportCall;
                        if (reportCall != null) {
                            reportCall.enqueue(new SomdayReportCallback(fragment, null, null));
                        }
                        return;
                    }
                    // Off tab 2 the reload is the last step; both returns keep the success path
                    // out of the shared error tail.
                    return;
                }
            }
        } else {
            int code = response.code();
            // Only 4xx replies are parsed as JSON for a message; a read or parse error is
            // swallowed and falls through to the generic message.
            if (code >= 400 && code < 500) {
                try {
                    final JSONObject response2 = new JSONObject(response.errorBody().string());
                    fragment.networkErrorHelper.showMessage(fragment.activity, layout, response2.getString("message"));
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    fragment.progressBar15.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // Reached for a successful reply with no body or a non-200 status, a non-4xx error, or an
        // unparsable 4xx body.
        loadingView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        fragment.progressBar15.setVisibility(View.GONE);
        fragment.networkErrorHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Views are null-checked here and the dialog stays open.
        if (fragment.activity != null) {
            fragment.networkErrorHelper.showMessage(fragment.activity, layout, fragment.getString(R.string.problem_login));
            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
            if (fragment.progressBar15 != null) {
                fragment.progressBar15.setVisibility(View.GONE);
            }
        }
    }
}

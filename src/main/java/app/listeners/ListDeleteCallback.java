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
import b.b.b.h_2;
import k.b_2;
import k.d_2;
import k.n;

/**
 * Handles the response to a multi-delete on the list screen, with the same cleanup as the today
 * screen, and then reloads both task lists.
 */
public class ListDeleteCallback implements d_2<AddDOitResponseModel> {

    public final ListFragment fragment;
    public final h_2 call;
    public final View loadingView;
    public final View button;
    public final RelativeLayout layout;

    public ListDeleteCallback(ListFragment fragment, h_2 call, View loadingView, View button, RelativeLayout layout) {
        this.fragment = fragment;
        this.call = call;
        this.loadingView = loadingView;
        this.button = button;
        this.layout = layout;
    }

    @Override
    public void a(b_2<AddDOitResponseModel> call, n<AddDOitResponseModel> response) {
        if (fragment.activity == null) {
            return;
        }
        if (response.a()) {
            if (response.b != null) {
                if (response.b.getStatusCode() == 200) {
                    this.call.cancel();
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    // getAllTasks is queried again for every index, so each iteration costs
                    // several DAO reads.
                    for (int i = 0; i < ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().size(); i++) {
                        TasksChecklistSelectedMultiDeleteModel data = new TasksChecklistSelectedMultiDeleteModel();
                        // The local row is found by the id that countByAlarmId returns for the
                        // alarm id, and is then deleted.
                        data.setId(((TaskDaoImpl) fragment.dbManager.dao()).countByAlarmId(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().get(i)).getAlarmId()));
                        ((TaskDaoImpl) fragment.dbManager.dao()).deleteChecklistItem(data);
                        // Request codes follow the alarm id plus index scheme. For example, id 10
                        // with repeat "a,b" cancels codes 10 and 11.
                        if (((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().get(i)).getRepeat() == null) {
                            int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().get(i)).getAlarmId());
                            fragment.cancelAlarm(requestCode);
                        } else {
                            final String[] dataRepeat = ((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().get(i)).getRepeat().split(",");
                            for (int k = 0; k < dataRepeat.length; k++) {
                                int requestCode = Integer.parseInt(((TasksChecklistSelectedMultiDeleteModel) ((SelectedMultiDeleteDao) fragment.selectedDeleteDb.dao()).getAllTasks().get(i)).getAlarmId()) + k;
                                fragment.cancelAlarm(requestCode);
                            }
                        }
                    }
                    // Refreshes the current date before the reloads below, which depend on
                    // fragment.currentDate.
                    fragment.getTodayDate();
                    fragment.loadTaskListByDate(fragment.prefsHelper.getListSortBy(), fragment.prefsHelper.getListFilter(), 0, 1);
                    // This reload uses a fixed "importance" sort and the "all" filter, regardless
                    // of the saved preferences.
                    ListFragment.loadTasks(fragment, fragment.currentDate, "importance", "all", 0, 0, 1, 0, 1);
                }
                return;
            }
        } else {
            int code = response.a.l;
            // The server message is shown only for 4xx responses that have a JSON body. All other
            // cases fall through to the generic error.
            if (code >= 400 && code < 500) {
                try {
                    final JSONObject response2 = new JSONObject(response.c.S());
                    fragment.dialogHelper.showMessage(fragment.activity, layout, response2.getString("message"));
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        loadingView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        fragment.progressBar13.setVisibility(View.GONE);
        fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.G(R.string.problem_login));
    }

    /**
     * Handles transport failure, checking each view for null before restoring it.
     */
    @Override
    public void b(b_2<AddDOitResponseModel> call, Throwable t) {
        if (fragment.activity != null) {
            fragment.dialogHelper.showMessage(fragment.activity, layout, fragment.G(R.string.problem_login));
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

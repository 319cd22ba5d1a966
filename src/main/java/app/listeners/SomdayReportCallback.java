/*
 * Receives the task report requested after a someday delete. The two count views come from the
 * constructor and either may be null; the delete callback passes null for both, so a 200 reply on
 * tab 2 passes both checks and returns without change. Replies are ignored once the fragment has
 * no activity.
 */
package app.listeners;

import android.widget.TextView;

import com.sylavex.sylavex.Models.GetTasksReportModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.SomdayFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the someday report counts, but only when the saved tab is 2 (someday) and a 200 status. The other
 * branches only read the saved tab and change nothing.
 */
public class SomdayReportCallback implements Callback<GetTasksReportModel> {

    public final SomdayFragment fragment;
    /**
     * Checked for null before its count is read; a null view skips that branch.
     */
    public final TextView totalCountView;
    public final TextView completedCountView;

    public SomdayReportCallback(SomdayFragment fragment, TextView totalCountView, TextView completedCountView) {
        this.fragment = fragment;
        this.totalCountView = totalCountView;
        this.completedCountView = completedCountView;
    }

    @Override
    public void onResponse(Call<GetTasksReportModel> call, Response<GetTasksReportModel> response) {
        if (fragment.activity == null) {
            return;
        }
        if (response.isSuccessful()) {
            if (response.body() == null) {
                fragment.prefs.getTabPos();
                return;
            }
            // The tab is read when the reply arrives, so if the tab changes while the request
            // runs, the counts are not touched.
            if (response.body().getStatusCode() == 200 && fragment.prefs.getTabPos() == 2) {
                if (totalCountView != null) {
                    fragment.getString(R.string.total_somday_count);
                    response.body().getData().getTotal();
                    // always ends in a NullPointerException
                    throw null;
                }
                if (completedCountView != null) {
                    fragment.getString(R.string.total_completed_somday_count);
                    response.body().getData().getTotalIsDone();
                    // always ends in a NullPointerException
                    throw null;
                }
            }
        } else {
            fragment.prefs.getTabPos();
        }
    }

    @Override
    public void onFailure(Call<GetTasksReportModel> call, Throwable t) {
        if (fragment.activity != null) {
            fragment.prefs.getTabPos();
        }
    }
}

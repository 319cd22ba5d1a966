package app.listeners;

import android.widget.TextView;

import com.sylavex.sylavex.Models.GetTasksReportModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.SomdayFragment;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Fills the someday report counts, but only for account type 2 and a 200 status. The other
 * branches only read the account type and change nothing.
 */
public class SomdayReportCallback implements d_2<GetTasksReportModel> {

    public final SomdayFragment fragment;
    public final TextView totalCountView;
    public final TextView completedCountView;

    public SomdayReportCallback(SomdayFragment fragment, TextView totalCountView, TextView completedCountView) {
        this.fragment = fragment;
        this.totalCountView = totalCountView;
        this.completedCountView = completedCountView;
    }

    @Override
    public void a(b_2<GetTasksReportModel> call, n<GetTasksReportModel> response) {
        if (fragment.activity == null) {
            return;
        }
        if (response.a()) {
            if (response.b == null) {
                fragment.prefs.getAccountType();
                return;
            }
            if (response.b.getStatusCode() == 200 && fragment.prefs.getAccountType() == 2) {
                if (totalCountView != null) {
                    fragment.G(R.string.total_somday_count);
                    response.b.getData().getTotal();
                    // always ends in a NullPointerException
                    throw null;
                }
                if (completedCountView != null) {
                    fragment.G(R.string.total_completed_somday_count);
                    response.b.getData().getTotalIsDone();
                    // always ends in a NullPointerException
                    throw null;
                }
            }
        } else {
            fragment.prefs.getAccountType();
        }
    }

    @Override
    public void b(b_2<GetTasksReportModel> call, Throwable t) {
        if (fragment.activity != null) {
            fragment.prefs.getAccountType();
        }
    }
}

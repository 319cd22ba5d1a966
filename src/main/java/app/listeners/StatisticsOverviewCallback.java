/*
 * Fills a statistics page's overview list from a server reply. A 200 body yields four cards for
 * total, done, targeted and targeted-done check-task counts. Each card gets its own icon, the two
 * shared backgrounds, a title string read through the page's activity, and the count from the
 * response. The cards replace the page's statisticsModels, and a new adapter built from them is
 * stored on the page and attached to recyclerView1. Any other outcome, including a network
 * failure, hides the progress view, detaches the adapter and shows the retry text.
 */
package app.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Adapters.Adapter_Statistics_Overview;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.PageThreeStatistics;

import java.util.ArrayList;

public class StatisticsOverviewCallback implements retrofit2.Callback<ResponseStatisticsOverviewModel> {
    public final PageThreeStatistics statisticsPage;

    public StatisticsOverviewCallback(PageThreeStatistics pageThreeStatistics) {
        this.statisticsPage = pageThreeStatistics;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseStatisticsOverviewModel> call, retrofit2.Response<ResponseStatisticsOverviewModel> response) {
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                // A successful reply with a non-200 body status is treated like a failed request:
                // progress hidden, list cleared, retry shown.
                if (((ResponseStatisticsOverviewModel) body).getStatusCode() == 200) {
                    // 8 is GONE: both the progress view and the retry text are hidden before the
                    // list is built.
                    LinearLayout linearLayout = this.statisticsPage.progressBarTwo;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                    TextView textView = this.statisticsPage.btnTry;
                    if (textView != null) {
                        textView.setVisibility(8);
                    }
                    // A fresh list replaces statisticsModels, so cards from an earlier reply are
                    // not kept or duplicated.
                    this.statisticsPage.statisticsModels = new ArrayList<>();
                    // A NullPointerException during building is printed and ends the method, for
                    // example from a null getResponse(), a null activity or a null recyclerView1.
                    // Progress and retry stay hidden, and recyclerView1 keeps whatever adapter it
                    // had.
                    try {
                        StatisticsOverviewModel statisticsOverviewModel = new StatisticsOverviewModel();
                        statisticsOverviewModel.setImage(R.drawable.ic_total_checklist_icon);
                        statisticsOverviewModel.setBackground(R.drawable.background_statistics_three);
                        statisticsOverviewModel.setBackground2(R.color.color_statistics_overview3Line);
                        statisticsOverviewModel.setTitle(this.statisticsPage.activity.getString(R.string.total_checktask_count));
                        // The count goes to setTitle2 exactly as the response object returns it,
                        // and the title above comes from a string resource.
                        statisticsOverviewModel.setTitle2(response.body().getResponse().getTotalCheckTasksCount());
                        this.statisticsPage.statisticsModels.add(statisticsOverviewModel);
                        StatisticsOverviewModel statisticsOverviewModel2 = new StatisticsOverviewModel();
                        statisticsOverviewModel2.setImage(R.drawable.ic_completed_checklist_icon_final);
                        statisticsOverviewModel2.setBackground(R.drawable.background_statistics_three);
                        statisticsOverviewModel2.setBackground2(R.color.color_statistics_overview3Line);
                        statisticsOverviewModel2.setTitle(this.statisticsPage.activity.getString(R.string.total_done_checktask_count));
                        statisticsOverviewModel2.setTitle2(response.body().getResponse().getTotalDoneCheckTasksCount());
                        this.statisticsPage.statisticsModels.add(statisticsOverviewModel2);
                        StatisticsOverviewModel statisticsOverviewModel3 = new StatisticsOverviewModel();
                        statisticsOverviewModel3.setImage(R.drawable.ic_targeted_checklist_icon);
                        statisticsOverviewModel3.setBackground(R.drawable.background_statistics_three);
                        statisticsOverviewModel3.setBackground2(R.color.color_statistics_overview3Line);
                        statisticsOverviewModel3.setTitle(this.statisticsPage.activity.getString(R.string.total_targeted_checktask_count));
                        statisticsOverviewModel3.setTitle2(response.body().getResponse().getTotalTargetedCheckTasksCount());
                        this.statisticsPage.statisticsModels.add(statisticsOverviewModel3);
                        StatisticsOverviewModel statisticsOverviewModel4 = new StatisticsOverviewModel();
                        statisticsOverviewModel4.setImage(R.drawable.ic_completed_targeted_checklist_icon_final);
                        statisticsOverviewModel4.setBackground(R.drawable.background_statistics_three);
                        statisticsOverviewModel4.setBackground2(R.color.color_statistics_overview3Line);
                        statisticsOverviewModel4.setTitle(this.statisticsPage.activity.getString(R.string.total_targeted_done_checktasks_count));
                        statisticsOverviewModel4.setTitle2(response.body().getResponse().getTotalTargetedDoneCheckTasksCount());
                        this.statisticsPage.statisticsModels.add(statisticsOverviewModel4);
                        PageThreeStatistics pageThreeStatistics = this.statisticsPage;
                        PageThreeStatistics pageThreeStatistics2 = this.statisticsPage;
                        // The adapter is stored on the page before it is attached, so other page
                        // code sees the adapter that is showing.
                        pageThreeStatistics.adapter = new Adapter_Statistics_Overview(pageThreeStatistics2.activity, pageThreeStatistics2.statisticsModels);
                        this.statisticsPage.recyclerView1.setAdapter(this.statisticsPage.adapter);
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The reset that every failed outcome uses: 0 makes the retry text VISIBLE, and
                // setAdapter(null) detaches the list so stale cards do not show.
                LinearLayout progressView = this.statisticsPage.progressBarTwo;
                if (progressView != null) {
                    progressView.setVisibility(8);
                }
                RecyclerView statusRecyclerView = this.statisticsPage.recyclerView1;
                if (statusRecyclerView != null) {
                    statusRecyclerView.setAdapter(null);
                }
                TextView retryView = this.statisticsPage.btnTry;
                if (retryView != null) {
                    retryView.setVisibility(0);
                }
                return;
            }
            // Reached when a successful response carries no body.
            LinearLayout linearLayout2 = this.statisticsPage.progressBarTwo;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
            RecyclerView recyclerView = this.statisticsPage.recyclerView1;
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            TextView textView2 = this.statisticsPage.btnTry;
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        } else if (response.code() < 400 || response.code() >= 500) {
            LinearLayout linearLayout3 = this.statisticsPage.progressBarTwo;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(8);
            }
            RecyclerView recyclerView2 = this.statisticsPage.recyclerView1;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(null);
            }
            TextView textView3 = this.statisticsPage.btnTry;
            if (textView3 == null) {
                return;
            }
            textView3.setVisibility(0);
        } else {
            LinearLayout linearLayout4 = this.statisticsPage.progressBarTwo;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(8);
            }
            RecyclerView recyclerView3 = this.statisticsPage.recyclerView1;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(null);
            }
            TextView textView4 = this.statisticsPage.btnTry;
            if (textView4 == null) {
                return;
            }
            textView4.setVisibility(0);
        }
    }

    /**
     * A network or conversion failure resets the page the same way, with each view null-checked.
     */
    @Override
    public void onFailure(retrofit2.Call<ResponseStatisticsOverviewModel> call, Throwable th) {
        LinearLayout linearLayout = this.statisticsPage.progressBarTwo;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        RecyclerView recyclerView = this.statisticsPage.recyclerView1;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        TextView textView = this.statisticsPage.btnTry;
        if (textView != null) {
            textView.setVisibility(0);
        }
    }
}

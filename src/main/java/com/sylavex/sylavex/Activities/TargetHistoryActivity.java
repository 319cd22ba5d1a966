/*
 * Shows the signed-in user's target history as a vertical list fetched from the server, with a
 * retry view and pull-to-refresh. onCreate applies the stored language, binds the views, creates
 * the API service, and then either starts a load or shows a network message with the retry view.
 * loadHistory is reached from onCreate, sub2 and onRefresh. It enqueues getTargets, and its
 * callback sets the progress indicator, the retry view and the swipe spinner for each outcome. On
 * success it replaces targets and installs a new adapter. The views, messageHelper and apiService
 * are all set in onCreate, and every other method depends on them.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import app.network.NetworkUtils;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import com.sylavex.sylavex.Adapters.Adapter_TargetsListHistory;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public ApiService apiService;
    public AppPrefs session;
    public SnackbarHelper messageHelper;
    public SnackbarHelper utils;
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView_target;
    @BindView(R.id.progressBar3)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.r_empty)
    public RelativeLayout r_empty;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;
    /**
     * Replaced wholesale by the response list on each successful load; no adapter is set before
     * then, so the list shows nothing until the first success.
     */
    public ArrayList<TargetsListModel2> targets = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public Adapter_TargetsListHistory historyAdapter;
    /**
     * Overwritten with the newest request on each loadHistory call.
     */
    public Call<TargetsListModel> historyCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // session is created before super.onCreate, and its language is applied before
        // setContentView so the layout inflates with strings in that locale.
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);

        // apply the stored app language
        Locale locale = new Locale(session.getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration changes these resources in place, so later getString calls in this
        // activity also return text in the stored language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_target_history);
        // Must follow setContentView; it fills the @BindView fields through the generated binder,
        // and every view access below depends on it.
        ButterKnife.bind(this);
        apiService = RetrofitClient.createApiService(this);

        messageHelper = new SnackbarHelper();
        utils = new SnackbarHelper();

        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView_target.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(TargetHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_target.setLayoutManager(layoutManager);

        // Without network the progress indicator is hidden and the retry view is shown, and the
        // user restarts the load through sub2.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            mProgressBar1.setVisibility(View.GONE);
            btnTry.setVisibility(View.VISIBLE);

        } else {
            loadHistory();
        }

        session.setShowCloseIcon(false);
        // Pull-to-refresh now calls onRefresh, which loads again or reports the missing network.
        swipRefresh.setOnRefreshListener(this);
    }

    @OnClick(R.id.r_btn_back)
    public void sub1(View view) {
        finish();
    }

    @OnClick(R.id.btnTry)
    public void sub2(View view) {
        btnTry.setVisibility(View.GONE);
        mProgressBar1.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(this)) {

            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            btnTry.setVisibility(View.VISIBLE);
            mProgressBar1.setVisibility(View.GONE);

        } else {
            loadHistory();

        }
    }

    /**
     * Hides the retry view and shows progress, then requests the user's targets asynchronously. On
     * Android, Retrofit delivers the callback on the main thread, so it may touch views, and each
     * branch sets progress, retry and spinner state itself.
     */
    public final void loadHistory() {
        btnTry.setVisibility(View.GONE);
        mProgressBar1.setVisibility(View.VISIBLE);

        // The request is keyed by the user id stored in session.
        historyCall = apiService.getTargets(session.getUserId());

        historyCall.enqueue(new Callback<TargetsListModel>() {
            @Override
            public void onResponse(Call<TargetsListModel> call, Response<TargetsListModel> response) {

                if (response.isSuccessful()) {
                    // A successful HTTP code with no body is handled like a failed load: retry
                    // view shown, spinner stopped, generic message.
                    if (response.body() == null) {
                        mProgressBar1.setVisibility(View.GONE);
                        btnTry.setVisibility(View.VISIBLE);
                        swipRefresh.setRefreshing(false);
                        messageHelper.showMessage(TargetHistoryActivity.this, r_main1, getString(R.string.problem_login));

                    } else if (response.body().getStatusCode() == 200) {

                        // Success needs HTTP 2xx and also statusCode 200 inside the body; HTTP 200
                        // with body statusCode 401 takes the else branch below.
                        targets = response.body().getData();

                        mProgressBar1.setVisibility(View.GONE);

                        // A fresh adapter per load means the list shows exactly this response's
                        // items, with nothing carried over from an earlier load.
                        historyAdapter = new Adapter_TargetsListHistory(TargetHistoryActivity.this,targets);
                        recyclerView_target.setAdapter(historyAdapter);
                        historyAdapter.notifyDataSetChanged();
                        btnTry.setVisibility(View.GONE);
                        if (response.body().getData().size() == 1) {
                            r_empty.setVisibility(View.VISIBLE);
                        } else {
                            r_empty.setVisibility(View.INVISIBLE);
                        }
                        // The swipe spinner is stopped here and on the error and failure paths.
                        swipRefresh.setRefreshing(false);

                        // Both handlers are empty, so delete and edit actions from list items do
                        // nothing on this screen.
                        historyAdapter.listener = new Adapter_TargetsListHistory.HistoryItemListener() {
                            public void onDeleteClick(com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout swipeLayout, TargetsListModel2 item) {}
                            public void onEditClick(com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout swipeLayout, TargetsListModel2 item, int position) {}
                        };
                    } else {
                        mProgressBar1.setVisibility(View.GONE);
                        btnTry.setVisibility(View.VISIBLE);
                        swipRefresh.setRefreshing(false);
                        messageHelper.showMessage(TargetHistoryActivity.this, r_main1, getString(R.string.problem_login));
                    }
                } else {
                    // For any non-2xx code the swipe spinner stops first, before the branch on the
                    // code range.
                    swipRefresh.setRefreshing(false);

                    // Codes 400–499 show the server's own error text: a 404 with body
                    // {"message":"Not found"} shows "Not found", while a 503 goes to the else
                    // branch.
                    if (response.code() >= 400 && response.code() < 500) {
                        btnTry.setVisibility(View.VISIBLE);
                        mProgressBar1.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            messageHelper.showMessage(TargetHistoryActivity.this, r_main1, jsonObject.getString("message"));

                        } catch (Exception e) {
                            // Reached when the error body is missing or unreadable, is not JSON,
                            // or lacks a "message" key; the generic string is shown instead.
                            btnTry.setVisibility(View.VISIBLE);
                            mProgressBar1.setVisibility(View.GONE);
                            messageHelper.showMessage(TargetHistoryActivity.this, r_main1, getString(R.string.problem_login));
                        }
                    } else {
                        // Covers non-2xx codes outside 400–499, such as 302 or 500, with the
                        // generic message.
                        mProgressBar1.setVisibility(View.GONE);
                        btnTry.setVisibility(View.VISIBLE);
                        messageHelper.showMessage(TargetHistoryActivity.this, r_main1, getString(R.string.problem_login));
                    }
                }
            }


            @Override
            public void onFailure(Call<TargetsListModel> call, Throwable t) {
                // onFailure runs when no HTTP response was obtained, such as a lost connection, a
                // timeout or a body conversion error.
                messageHelper.showMessage(TargetHistoryActivity.this, r_main1, getString(R.string.problem_login));

                if (mProgressBar1 != null) {
                    mProgressBar1.setVisibility(View.GONE);
                }

                if (btnTry != null) {
                    btnTry.setVisibility(View.VISIBLE);
                }

                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A pull-to-refresh with no network shows the message and stops the swipe spinner.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            swipRefresh.setRefreshing(false);
        } else {
            // With network, the spinner keeps turning until one of loadHistory's callback branches
            // calls setRefreshing(false).
            loadHistory();
        }

    }
}

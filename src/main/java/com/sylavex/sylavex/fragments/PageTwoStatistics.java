/*
 * Shows four task-count tiles in a two-column grid, filled from a statistics request, with a wavy
 * loading indicator while it waits and a retry button on any failure. onAttach and onDetach track
 * the host activity. onCreateView inflates and binds the layout, builds the API service,
 * preferences and snackbar helper, then either shows the offline state or calls loadStatistics.
 * loadStatistics sends the current date and the stored authorization header asynchronously, and
 * its callback either builds the tiles or empties the grid and shows retry. Taps on retry reach
 * sub1, which repeats the network check and the load.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.Adapters.Adapter_Statistics_Overview;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PageTwoStatistics extends Fragment {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and set back to null by its
     * unbind, which is why the response callbacks check each view before use.
     */
    @BindView(R.id.progressBarTwo) public LoadingWavy progressBarTwo;
    @BindView(R.id.recyclerView1) public RecyclerView recyclerView1;
    @BindView(R.id.btnTry) public TextView btnTry;

    public View rootView;

    /**
     * Set in onAttach and cleared in onDetach; onCreateView and sub1 skip setup and loading while
     * it is null.
     */
    public Activity activity;
    public ApiService statisticsService;
    public AppPrefs userSession;
    public SnackbarHelper snackBarHelper;
    public FrameLayout snackbarContainer;
    /**
     * Replaced by a fresh list on each successful response, so an adapter built from an earlier
     * list keeps that list unchanged.
     */
    public ArrayList<StatisticsOverviewModel> statisticsItems;

    public Adapter_Statistics_Overview adapter;

    public Call<ResponseStatisticsOverviewModel> statisticsCall;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.page_two_statistics, container, false);
        // Binding must come before any use of recyclerView1, progressBarTwo or btnTry below, which
        // are null until then.
        ButterKnife.bind(this, rootView);

        // Without an attached activity no service, preferences, snackbar or grid setup happens,
        // and no request is sent.
        if (this.activity != null) {

            //  Retrofit handler
            statisticsService = RetrofitClient.createApiService(this.activity);

            //  SharedPref initializer
            userSession = new AppPrefs(this.activity);

            // SnackBar initializer
            snackBarHelper = new SnackbarHelper();
            // The snackbar container is looked up in the host activity's layout, not in this
            // fragment's rootView.
            snackbarContainer = this.activity.findViewById(R.id.r_activityMain);

            recyclerView1.setHasFixedSize(true);
            // Two columns put the four tiles into two rows of two, matching the row-and-column
            // numbers in the tile comments below.
            GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
            recyclerView1.setLayoutManager(layoutManager);

            statisticsItems = new ArrayList<>();

            // When offline, the error snackbar is shown and the screen goes straight to the retry
            // state without sending a request.
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                snackBarHelper.showSnackBar(this.activity, snackbarContainer, this.activity.getString(R.string.pls_check_network));
                progressBarTwo.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                recyclerView1.setAdapter(null);
            }else {
                loadStatistics();
            }
        }

        return rootView;
    }

    /**
     * Needs statisticsService and userSession, which only onCreateView creates, so it must not run
     * before that setup. It is called from onCreateView and from sub1; the visibility calls are
     * null-checked because the views may already be unbound.
     */
    public final void loadStatistics() {
        if (progressBarTwo != null) {
            progressBarTwo.setVisibility(View.VISIBLE);
        }

        if (btnTry != null) {
            btnTry.setVisibility(View.GONE);
        }

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // A fixed locale keeps the yyyy/MM/dd text independent of the device language: a
        // four-digit year, two-digit month and two-digit day joined by slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en")); //  always formatted with the English locale
        // Writes the current year, month, day, hour, minute and second back into the same
        // Calendar, so the time it holds does not change; only the date part is formatted anyway.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),now.get(Calendar.SECOND));
        String endDateTime = sdf.format(now.getTime());

        // The request carries the stored authorization header and the formatted date; if the
        // service returns null, nothing is enqueued and the indicator stays visible.
        statisticsCall = statisticsService.getConstStatistics(userSession.getAuthorizationHeader(), endDateTime);
        if (statisticsCall != null) {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks back on the main thread, possibly after the fragment's views were unbound.
            statisticsCall.enqueue(new Callback<ResponseStatisticsOverviewModel>() {
                @Override
                public void onResponse(Call<ResponseStatisticsOverviewModel> call, Response<ResponseStatisticsOverviewModel> response) {
                    // isSuccessful covers HTTP codes 200 to 299; the body's own status code is
                    // checked separately below.
                    if (response.isSuccessful()) {
                        ResponseStatisticsOverviewModel responseStatisticsOverviewModel = response.body();
                        // A successful HTTP response with any other status code in the body
                        // is treated like an error: list cleared and retry shown.
                        if (responseStatisticsOverviewModel != null && responseStatisticsOverviewModel.getStatusCode() == 200) {
                            if (progressBarTwo != null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.GONE);
                            }

                            statisticsItems = new ArrayList<>();

                            // A null getResponse() from the body, or a null activity after the
                            // fragment detached before the reply, throws a NullPointerException
                            // here. It is caught and logged, leaving the indicator and retry both
                            // hidden and the grid on its previous adapter.
                            try {

                                //  First Item (11)

                                StatisticsOverviewModel statisticsOverviewModel = new StatisticsOverviewModel();

                                // Each tile gets an icon, the shared tile background, the line
                                // color, a localized title and one count taken from the response.
                                statisticsOverviewModel.setImage(R.drawable.ic_total_tasks_icon_v2);
                                statisticsOverviewModel.setBackground(R.drawable.background_statistics_two);
                                statisticsOverviewModel.setBackground2(R.color.color_statistics_overview2Line);
                                statisticsOverviewModel.setTitle(activity.getString(R.string.total_task_count));
                                statisticsOverviewModel.setTitle2(response.body().getResponse().getTotalTasksCount());

                                statisticsItems.add(statisticsOverviewModel);

                                //  Second Item (12)

                                StatisticsOverviewModel statisticsOverviewM = new StatisticsOverviewModel();

                                statisticsOverviewM.setImage(R.drawable.ic_completed_tasks_icon_v3);
                                statisticsOverviewM.setBackground(R.drawable.background_statistics_two);
                                statisticsOverviewM.setBackground2(R.color.color_statistics_overview2Line);
                                statisticsOverviewM.setTitle(activity.getString(R.string.total_done_task_count));
                                statisticsOverviewM.setTitle2(response.body().getResponse().getTotalDoneTasksCount());

                                statisticsItems.add(statisticsOverviewM);

                                //  Third Item (21)

                                StatisticsOverviewModel statisticsOverviewMo = new StatisticsOverviewModel();

                                statisticsOverviewMo.setImage(R.drawable.ic_targeted_tasks_icon_v2);
                                statisticsOverviewMo.setBackground(R.drawable.background_statistics_two);
                                statisticsOverviewMo.setBackground2(R.color.color_statistics_overview2Line);
                                statisticsOverviewMo.setTitle(activity.getString(R.string.total_targeted_task_count));
                                statisticsOverviewMo.setTitle2(response.body().getResponse().getTotalTargetedTasksCount());

                                statisticsItems.add(statisticsOverviewMo);

                                //  Fourth Item (22)

                                StatisticsOverviewModel statisticsOverviewMod = new StatisticsOverviewModel();

                                statisticsOverviewMod.setImage(R.drawable.ic_completed_targeted_tasks_icon_v3);
                                statisticsOverviewMod.setBackground(R.drawable.background_statistics_two);
                                statisticsOverviewMod.setBackground2(R.color.color_statistics_overview2Line);
                                statisticsOverviewMod.setTitle(activity.getString(R.string.total_targeted_done_tasks_count));
                                statisticsOverviewMod.setTitle2(response.body().getResponse().getTotalTargetedDoneTasksCount());

                                statisticsItems.add(statisticsOverviewMod);

                                // A new adapter replaces any previous one, so a reload after retry
                                // shows the fresh counts instead of adding them to the old ones.
                                adapter =
                                        new Adapter_Statistics_Overview(activity,
                                                statisticsItems);
                                recyclerView1.setAdapter(adapter);

                            }
                            catch (NullPointerException nullException) {
                                nullException.printStackTrace();
                            }
                        }else {
                            if (progressBarTwo != null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if (recyclerView1 != null) {
                                recyclerView1.setAdapter(null);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // For a non-2xx reply, the 4xx branch and the branch for every other code
                        // do the same reset: hide the indicator, empty the grid and show retry.
                        int statusCode = response.code();
                        if (statusCode >= 400 && statusCode < 500) {
                            if (progressBarTwo != null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if (recyclerView1 != null) {
                                recyclerView1.setAdapter(null);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (progressBarTwo != null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if (recyclerView1 != null) {
                                recyclerView1.setAdapter(null);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Called for transport failures or when the body cannot be converted; it resets to
                // the same retry state as the error branches.
                @Override
                public void onFailure(Call<ResponseStatisticsOverviewModel> call, Throwable t) {
                    //  Handling on-failure
                    if (progressBarTwo != null) {
                        progressBarTwo.setVisibility(View.GONE);
                    }
                    if (recyclerView1 != null) {
                        recyclerView1.setAdapter(null);
                    }
                    if (btnTry != null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Bound to btnTry by the ViewBinder. Retry is hidden and the indicator shown before the
     * activity check, so with no activity attached the screen stays in the loading state and no
     * request is sent.
     */
    @OnClick(R.id.btnTry) public void sub1() {

        // No null checks are needed here, because the click listener exists only while the views
        // are bound.
        btnTry.setVisibility(View.GONE);
        progressBarTwo.setVisibility(View.VISIBLE);

        if (this.activity != null) {
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                snackBarHelper.showSnackBar(this.activity, snackbarContainer, this.activity.getString(R.string.pls_check_network));
                progressBarTwo.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                recyclerView1.setAdapter(null);
            }else {
                loadStatistics();
            }
        }
    }
}

/*
 * Shows two statistic cards, total targets and obtained targets, in a two-column grid filled from
 * a Retrofit request dated today. onCreateView binds the views and, only while attached, builds
 * the API service, preferences and snackbar helper. It then either shows the no-network state with
 * a retry button or calls loadStatistics. loadStatistics shows the loading indicator and enqueues
 * the request. On a 2xx response whose body status is 200 it builds the cards and a new adapter;
 * every other outcome hides the indicator, removes the adapter and shows retry. The retry button's
 * handler sub1 repeats the network check and the load.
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

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Adapters.Adapter_Statistics_Overview;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PageFourStatistics extends Fragment {

    public View rootView;
    /**
     * Set in onAttach and cleared in onDetach. It is the context for strings, the network check,
     * the API service and the adapter.
     */
    public Activity activity;
    //alert
    public SnackbarHelper messageHelper;
    /**
     * Looked up in the host activity by id r_activityMain and used as the parent for the
     * no-network snackbar.
     */
    public FrameLayout snackbarContainer;
    //preferences
    public AppPrefs preferenceHelper;
    //loading more
    @BindView(R.id.progressBarTwo)
    public LoadingWavy progressBarTwo;
    //No internet
    @BindView(R.id.btnTry)
    public TextView btnTry;
    //Rest
    public ApiService statisticsApi;
    /**
     * Holds the most recently built request, and each loadStatistics call replaces it.
     */
    public Call<ResponseStatisticsOverviewModel> statisticsCall = null;
    //statistics
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;

    /**
     * Replaced by a fresh list on each successful response, so retries never pile up duplicate
     * cards.
     */
    public ArrayList<StatisticsOverviewModel> statisticsList;
    public Adapter_Statistics_Overview statisticsAdapter;

    public PageFourStatistics() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        // mark the lifecycle callback as called
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        // mark the lifecycle callback as called
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.page_four_statistics, container, false);

        // Binding happens before the activity check, so the view fields are set even when the
        // services below stay null.
        ButterKnife.bind(this, rootView);
        if (activity != null) {
            //alert
            statisticsApi = RetrofitClient.createApiService(activity);
            preferenceHelper = new AppPrefs(activity);
            messageHelper = new SnackbarHelper();
            snackbarContainer = (FrameLayout) activity.findViewById(R.id.r_activityMain);
            //statistics
            recyclerView1.setHasFixedSize(true);
            // Two spans per row put the two cards side by side in a single row.
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            recyclerView1.setLayoutManager(layoutManager1);

            statisticsList = new ArrayList<>();

            // no network connection
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // When offline no request is made. The message is shown, the indicator is hidden,
                // retry becomes visible and any previous adapter is removed.
                messageHelper.showMessage(activity, snackbarContainer, activity.getString(R.string.pls_check_network));
                progressBarTwo.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                recyclerView1.setAdapter(null);
            } else {
                loadStatistics();
            }

        }//activity!=null

        return rootView;
    }

    /**
     * Getting statistics Info
     */
    public final void loadStatistics() {
        // Null checks let this run safely whether it is called from onCreateView or from the retry
        // handler.
        if(progressBarTwo!=null) {
            //show loading more
            progressBarTwo.setVisibility(View.VISIBLE);
        }
        if(btnTry!=null) {
            btnTry.setVisibility(View.GONE);
        }
        // The stored authorization header is sent as the first argument of the request.
        String authorization = preferenceHelper.getAuthorizationHeader();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The English locale keeps the formatted date in ASCII digits with a zero-padded month and
        // day, for example month 3 and day 5 give .../03/05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // This writes back the same year, month, day, hour, minute and second it just read, so the
        // calendar still holds the current moment.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        //build api
        statisticsCall = statisticsApi.getConstStatistics(authorization, dateFormat.format(calendar.getTime()));
        //Calling
        if (statisticsCall != null) {
            statisticsCall.enqueue(new Callback<ResponseStatisticsOverviewModel>() {
                @Override
                public void onResponse(Call<ResponseStatisticsOverviewModel> call,
                                       Response<ResponseStatisticsOverviewModel> response) {

                    // isSuccessful covers HTTP 2xx only. The body carries its own status code,
                    // which is checked separately below.
                    if (response.isSuccessful()) {

                        // Any other body status code hides the loading indicator, clears the
                        // adapter and shows the retry button.
                        if (response.body() != null && response.body().getStatusCode() == 200) {  //var 200
                            //hide loading more
                            if(progressBarTwo!=null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if(btnTry!=null) {
                                btnTry.setVisibility(View.GONE);
                            }

                            statisticsList = new ArrayList<>();

                            // A NullPointerException while building the cards, for example from a
                            // null nested response or a detached activity, is only printed. The
                            // indicator is already hidden, retry stays hidden and no new adapter
                            // is set.
                            try {

                                // First card: total targets, with its own icon and the shared
                                // backgrounds. Adding it first places it in the left column.
                                StatisticsOverviewModel statisticsOverviewModel = new StatisticsOverviewModel();
                                statisticsOverviewModel.setImage(R.drawable.ic_total_goals_icon_new);
                                statisticsOverviewModel.setBackground(R.drawable.background_statistics_four);
                                statisticsOverviewModel.setBackground2(R.color.color_statistics_overview4Line);
                                statisticsOverviewModel.setTitle(activity.getString(R.string.total_targets_count));
                                statisticsOverviewModel.setTitle2(response.body().getResponse().getTotalTargetscount());
                                statisticsList.add(statisticsOverviewModel);

                                // Second card: targets obtained, with the same backgrounds and a
                                // different icon. It lands in the right column.
                                statisticsOverviewModel = new StatisticsOverviewModel();
                                statisticsOverviewModel.setImage(R.drawable.ic_achieved_goals_icon_new);
                                statisticsOverviewModel.setBackground(R.drawable.background_statistics_four);
                                statisticsOverviewModel.setBackground2(R.color.color_statistics_overview4Line);
                                statisticsOverviewModel.setTitle(activity.getString(R.string.total_targets_obtainedcount));
                                statisticsOverviewModel.setTitle2(response.body().getResponse().getTotalTargetsObtainedcount());
                                statisticsList.add(statisticsOverviewModel);

                                // A new adapter is built each time over the new list rather than
                                // updating the old one.
                                statisticsAdapter = new Adapter_Statistics_Overview(activity, statisticsList);
                                recyclerView1.setAdapter(statisticsAdapter);

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        }else{
                            //hide loading more
                            if(progressBarTwo!=null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if(recyclerView1!=null) {
                                recyclerView1.setAdapter(null);
                            }
                            if(btnTry!=null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                    } else {
                        //show other error
                        int statusCode = response.code();
                        if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST
                                && statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                            //hide loading more
                            if(progressBarTwo!=null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if(recyclerView1!=null) {
                                recyclerView1.setAdapter(null);
                            }
                            if(btnTry!=null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }

                        } else {
                            //hide loading more
                            if(progressBarTwo!=null) {
                                progressBarTwo.setVisibility(View.GONE);
                            }
                            if(recyclerView1!=null) {
                                recyclerView1.setAdapter(null);
                            }
                            if(btnTry!=null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseStatisticsOverviewModel> call, Throwable t) {
                    //hide loading more
                    if(progressBarTwo!=null) {
                        progressBarTwo.setVisibility(View.GONE);
                    }
                    if(recyclerView1!=null) {
                        recyclerView1.setAdapter(null);
                    }
                    if(btnTry!=null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    /**
     * No internet Btn_Try
     */
    @OnClick({R.id.btnTry})
    public void sub1() {
        // Retry is hidden and the indicator shown at once. The network check below reverses this
        // if the device is still offline.
        btnTry.setVisibility(View.GONE);
        progressBarTwo.setVisibility(View.VISIBLE);
        if (activity != null) {
            // no network connection
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, snackbarContainer, activity.getString(R.string.pls_check_network));
                progressBarTwo.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                recyclerView1.setAdapter(null);
            } else {
                loadStatistics();
            }
        }
    }

}

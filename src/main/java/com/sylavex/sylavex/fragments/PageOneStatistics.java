/*
 * Fragment that fetches statistics for the current date and shows them as three cards: streak,
 * main time and ideal time. Once attached, onCreateView binds the views, builds the API service
 * and preferences, then either shows the offline state or calls loadStatistics. loadStatistics
 * enqueues a Retrofit request whose inline callback either fills the list or hides it and shows
 * the retry text. A tap on the retry text reaches sub1, which checks the network again and
 * reloads.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Adapters.Adapter_Statistics_OverviewTypeView;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageOneStatistics extends Fragment {

  public View rootView;
  @BindView(R.id.recyclerView1) public RecyclerView recyclerView1;

  @BindView(R.id.progressBarTwo) public LoadingWavy progressBarTwo;

  @BindView(R.id.btnTry) public TextView btnTry;

  public Adapter_Statistics_OverviewTypeView adapter;

  public AppPrefs sessionManager;
  public SnackbarHelper messageHelper;
  public FrameLayout mainLayout;

  /**
   * Set in onAttach and cleared in onDetach, so it is null before attach and after detach.
   */
  public Activity activity;

  public ArrayList<StatisticsOverviewModel> statisticsModels;

  public ApiService apiService;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
    rootView = inflater.inflate(R.layout.page_one_statistics, container, false);
    ButterKnife.bind(this, rootView);

    // Without an attached activity nothing is set up. apiService, sessionManager and the layout
    // manager stay unset, and the inflated layout is returned as it is.
    if (activity != null) {

      apiService = RetrofitClient.createApiService(activity);

      sessionManager = new AppPrefs(activity);
      messageHelper = new SnackbarHelper();

      mainLayout = activity.findViewById(R.id.r_activityMain);

      recyclerView1.setHasFixedSize(true);
      // Two vertical columns, so the three cards fill the first row and start a second one.
      StaggeredGridLayoutManager g = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      recyclerView1.setLayoutManager(g);

      statisticsModels = new ArrayList<>();

      // When offline no request is made. A snackbar appears in the activity's main layout, and the
      // retry text replaces the spinner.
      if (!NetworkUtils.isNetworkAvailable(activity)) {
        messageHelper.showMessage(
            activity, mainLayout, activity.getString(R.string.pls_check_network));

        progressBarTwo.setVisibility(View.GONE);
        btnTry.setVisibility(View.VISIBLE);
        recyclerView1.setAdapter(null);

      } else {
        loadStatistics();
      }
    }

    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // sub1 and onCreateView check this reference and skip their work once it is cleared.
    activity = null;
  }

  @OnClick(R.id.btnTry)
  public void sub1() {
    btnTry.setVisibility(View.GONE);
    progressBarTwo.setVisibility(View.VISIBLE);

    if (activity != null) {

      if (!NetworkUtils.isNetworkAvailable(activity)) {
        messageHelper.showMessage(
            activity, mainLayout, getString(R.string.pls_check_network));

        progressBarTwo.setVisibility(View.GONE);
        btnTry.setVisibility(View.VISIBLE);
        recyclerView1.setAdapter(null);

      } else {
        loadStatistics();
      }
    }
  }

  /**
   * Holds the most recent request; each load replaces it.
   */
  public Call<ResponseStatisticsOverviewModel> call;

  /**
   * Needs onCreateView to have run with an activity, because apiService and sessionManager are
   * created there. It sends the current date with the stored authorization header, and the view
   * states are settled in the callback.
   */
  public final void loadStatistics() {

    // Views are null-checked here and in the callback because the unbinder sets them to null, and
    // a reply can arrive after that.
    if (progressBarTwo != null) {
      progressBarTwo.setVisibility(View.VISIBLE);
    }
    if (btnTry != null) {
      btnTry.setVisibility(View.GONE);
    }

    // Current date, sent as yyyy/MM/dd
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // A fixed English locale keeps the digits Western whatever the device language. For example,
    // the fifth day of the third month formats as year/03/05.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE),
        calendar.get(Calendar.SECOND));

    call =
        apiService.getConstStatistics(
            sessionManager.getAuthorizationHeader(),
            dateFormat.format(calendar.getTime()));

    // If the service returns no call, nothing is enqueued and the spinner stays shown.
    if (call != null) {
      // On Android, Retrofit runs the request in the background and delivers onResponse and
      // onFailure on the main thread, so both can touch views directly.
      call.enqueue(
                      new Callback<ResponseStatisticsOverviewModel>() {
                        @Override
                        public void onResponse(
                            Call<ResponseStatisticsOverviewModel> call,
                            Response<ResponseStatisticsOverviewModel> response) {
                          // isSuccessful covers HTTP 2xx, and the body's own status code must also
                          // be 200 before any card is built.
                          if (response.isSuccessful()) {
                            // A successful HTTP reply whose body status is not 200 hides the
                            // progress bar, clears the cards and shows the retry button.
                            if (response.body() != null && response.body().getStatusCode() == 200) {

                              if (progressBarTwo != null) {
                                progressBarTwo.setVisibility(View.GONE);
                              }
                              if (btnTry != null) {
                                btnTry.setVisibility(View.GONE);
                              }

                              // A fresh list on each successful reply means retries never stack
                              // duplicate cards.
                              statisticsModels = new ArrayList<>();

                              // A null getResponse(), or a null activity after detach, throws
                              // inside this block. The exception is caught and printed, leaving
                              // the spinner hidden and the list showing whatever adapter it had
                              // before.
                              try {

                                // Every card shares the same two backgrounds and differs only in
                                // icon, title and the values taken from the reply.
                                StatisticsOverviewModel sMM1 = new StatisticsOverviewModel();
                                sMM1.setImage(R.drawable.ic_streak_flame_icon_v2);
                                sMM1.setBackground(R.drawable.background_statistics_one);
                                sMM1.setBackground2(R.color.color_statistics_overview1Line);
                                sMM1.setTitle(activity.getString(R.string.streak));
                                sMM1.setTitle2(response.body().getResponse().getStreakDays());
                                // Joins the longest_streak string, ": " and the count, so a
                                // greatest streak of 12 gives that text followed by ": 12".
                                sMM1.setTitle3(
                                    activity.getString(R.string.longest_streak)
                                        + ": "
                                        + response.body().getResponse().getGreatestStreakDays());
                                statisticsModels.add(sMM1);

                                StatisticsOverviewModel sMM2 = new StatisticsOverviewModel();
                                sMM2.setImage(R.drawable.ic_acceptable_time_usage_icon_new_v2);
                                sMM2.setBackground(R.drawable.background_statistics_one);
                                sMM2.setBackground2(R.color.color_statistics_overview1Line);
                                sMM2.setTitle(activity.getString(R.string.usedMainTime));
                                sMM2.setTitle2(response.body().getResponse().getUsedDoneBIMaintime());
                                sMM2.setTitle3(activity.getString(R.string.longest_streak) + ": " + response.body().getResponse().getGreatestStreakDays());
                                statisticsModels.add(sMM2);

                                StatisticsOverviewModel sMM3 = new StatisticsOverviewModel();
                                sMM3.setImage(R.drawable.ic_ideal_time_usage_icon_new_v2);
                                sMM3.setBackground(R.drawable.background_statistics_one);
                                sMM3.setBackground2(R.color.color_statistics_overview1Line);
                                sMM3.setTitle(activity.getString(R.string.usedIdealTime));
                                sMM3.setTitle2(response.body().getResponse().getUsedDoneBIIdealtime());
                                sMM3.setTitle3(activity.getString(R.string.longest_streak) + ": " + response.body().getResponse().getGreatestStreakDays());
                                statisticsModels.add(sMM3);

                                adapter = new Adapter_Statistics_OverviewTypeView(activity , statisticsModels);
                                recyclerView1.setAdapter(adapter);

                              } catch (NullPointerException e) {
                                e.printStackTrace();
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
                          } else if (response.raw().code() >= 400 && response.raw().code() < 500) {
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

                        // Called when no HTTP reply arrives, such as on a dropped connection or a
                        // timeout, and leaves the same retry state.
                        @Override
                        public void onFailure(
                            Call<ResponseStatisticsOverviewModel> call,
                            Throwable t) {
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
}

/*
 * Fragment that shows the statistics overview in a two-column grid, fetched for the current date.
 * Once attached, onCreateView binds the views, builds the API service and preferences, and wires
 * the retry text. It then either shows the offline state or sends the request. Each reply, from
 * the first load or a retry tap, goes to a StatisticsOverviewCallback that is given this fragment
 * rather than handled inline.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.listeners.StatisticsOverviewCallback;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Adapters.Adapter_Statistics_Overview;
import com.sylavex.sylavex.Models.ResponseStatisticsOverviewModel;
import com.sylavex.sylavex.Models.StatisticsOverviewModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;

public class PageThreeStatistics extends Fragment {

  public View rootView;
  @BindView(R.id.recyclerView1) public RecyclerView recyclerView1;
  @BindView(R.id.progressBarTwo) public LoadingWavy progressBarTwo;
  @BindView(R.id.btnTry) public TextView btnTry;

  public Adapter_Statistics_Overview adapter;
  public AppPrefs sessionManager;
  public SnackbarHelper messageHelper;
  public FrameLayout mainLayout;
  /**
   * Held between onAttach and onDetach; both onCreateView and the retry listener check it before
   * using the activity.
   */
  public Activity activity;
  public ArrayList<StatisticsOverviewModel> statisticsModels;
  public ApiService apiService;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
    rootView = inflater.inflate(R.layout.page_three_statistics, container, false);
    ButterKnife.bind(this, rootView);

    // Without an activity no service, listener or layout manager is set up, and the view is
    // returned as inflated.
    if (activity != null) {

      apiService = RetrofitClient.createApiService(activity);

      sessionManager = new AppPrefs(activity);
      messageHelper = new SnackbarHelper();

      mainLayout = activity.findViewById(R.id.r_activityMain);

      recyclerView1.setHasFixedSize(true);
      // Two equal columns of cards.
      GridLayoutManager gm = new GridLayoutManager(activity, 2);
      recyclerView1.setLayoutManager(gm);

      statisticsModels = new ArrayList<>();

      // The retry button, shown offline here and by StatisticsOverviewCallback on a failed reply,
      // sends the request again once online.
      btnTry.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A tap after onDetach does nothing.
              if (activity == null) {
                return;
              }
              // While still offline only the message is shown, and the retry text stays visible
              // for another try.
              if (!NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(
                    activity, mainLayout, activity.getString(R.string.pls_check_network));
                return;
              }
              btnTry.setVisibility(View.GONE);
              progressBarTwo.setVisibility(View.VISIBLE);
              // Formats today's date directly, giving the same yyyy/MM/dd string as the first
              // request below.
              call =
                  apiService.getConstStatistics(
                      sessionManager.getAuthorizationHeader(),
                      new SimpleDateFormat("yyyy/MM/dd", new Locale("en"))
                          .format(Calendar.getInstance().getTime()));
              if (call != null) {
                call.enqueue(new StatisticsOverviewCallback(PageThreeStatistics.this));
              }
            }
          });

      // Offline, the retry button is shown.
      if (!NetworkUtils.isNetworkAvailable(activity)) {
        messageHelper.showMessage(
            activity, mainLayout, activity.getString(R.string.pls_check_network));

        progressBarTwo.setVisibility(View.GONE);
        btnTry.setVisibility(View.VISIBLE);
        recyclerView1.setAdapter(null);

      } else {

        if (progressBarTwo != null) {
          progressBarTwo.setVisibility(View.VISIBLE);
        }
        if (btnTry != null) {
          btnTry.setVisibility(View.GONE);
        }

        // Current date, sent as yyyy/MM/dd
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // An English locale keeps the date digits Western in any device language.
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

        // If no call is returned, the spinner stays shown with no request in flight.
        if (call != null) {
          call.enqueue(
              new StatisticsOverviewCallback(PageThreeStatistics.this));
        }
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
    activity = null;
  }

  /**
   * Latest request, replaced by each retry tap.
   */
  public Call<ResponseStatisticsOverviewModel> call;

}

/*
 * Handles a form-info reply for the statistics fragment; every outcome brings back the floating
 * button and hides the loading dots, each null-checked. Only a status-200 body does more. A true
 * data flag just stores true. A false flag stores false, resets several preferences and the DAO's
 * selected dates, flips HomeFragment.isLongPressMenuShown and starts AddTaskActivity for a result.
 * requestType is fixed per instance and picks the dialog tab position stored before the launch.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import org.json.JSONObject;

import app.cache.multidelete.TaskDaoImpl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsAddTaskCallback implements Callback<CheckBasicFormInfoResponseModel> {
    final StatisticsFragment fragment;
    final FloatingActionButton fabButton;
    final LoadingWavy loadingView;
    /**
     * A value of 2 stores dialog tab 0 and 3 stores 1; any other value leaves the stored position
     * unchanged.
     */
    final int requestType;

    public StatisticsAddTaskCallback(StatisticsFragment fragment,
                                     FloatingActionButton fabButton,
                                     LoadingWavy loadingView,
                                     int requestType) {
        this.fragment = fragment;
        this.fabButton = fabButton;
        this.loadingView = loadingView;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call,
                  Response<CheckBasicFormInfoResponseModel> response) {

        if (response.isSuccessful()) {
            // A null body or a body status other than 200 restores the views and stops here, so
            // the block below only ever sees status 200.
            if (response.body() == null || response.body().getStatusCode() != 200) {

                if (fabButton != null) {
                    fabButton.setVisibility(View.VISIBLE);
                }

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                return;
            }

            if (response.body().getStatusCode() == 200) {

                if (fabButton != null) {
                    fabButton.setVisibility(View.VISIBLE);
                }

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                // A true data flag only records true, and no activity is started on this branch.
                if (response.body().isData()) {

                    if (fragment.prefs != null)
                        fragment.prefs.setBaseFormInfoForStatistics3(true);
                } else {

                    if (fragment.prefs != null)
                        fragment.prefs.setBaseFormInfoForStatistics3(false);

                    if (requestType == 2) {
                        if (fragment.prefs != null)
                            fragment.prefs.setTabPosDialog(0);

                    } else if (requestType == 3) {
                        if (fragment.prefs != null)
                            fragment.prefs.setTabPosDialog(1);
                    }

                    // The static flag is inverted, not cleared: true becomes false and false
                    // becomes true.
                    if (HomeFragment.isLongPressMenuShown) {
                        HomeFragment.isLongPressMenuShown = false;
                    } else {
                        HomeFragment.isLongPressMenuShown = true;
                    }

                    ((TaskDaoImpl) fragment.myDbManager.getDao()).clearSelectedDates();

                    // Before launching, this stores "-1" as the selected target position, sets the
                    // done-edit and check-home flags to false and calls clearSomeDays().
                    if (fragment.prefs != null) {
                        fragment.prefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                        fragment.prefs.setDoneEditeButtonDoit(false);
                        fragment.prefs.setCheckHome(false);
                        fragment.prefs.clearSomeDays();
                    }
                    Intent intent = new Intent(fragment.activity, AddTaskActivity.class);

                    Bundle bundle = new Bundle();
                    // All three extras are read from prefs after the writes above, so
                    // tab_pos_dialog_tab is fetched only after any requestType 2 or 3 write has
                    // been made.
                    bundle.putString("home_doit_list_days",
                            fragment.prefs.getCalendarTabDate());
                    bundle.putString("tab_pos_when_send_add_task",
                            String.valueOf(fragment.prefs.getTabPos()));
                    bundle.putInt("tab_pos_dialog_tab",
                            fragment.prefs.getTabPosDialog());
                    intent.putExtras(bundle);

                    // Request code 10 is what the fragment's onActivityResult receives when
                    // AddTaskActivity returns.
                    fragment.startActivityForResult(intent, 10);

                }
            }

        } else {
            int code = response.code();

            // The views are restored before the error body is read, so a JSON failure in the try
            // cannot leave them in the loading state.
            if (code >= 400 && code < 500) {

                if (fabButton != null) {
                    fabButton.setVisibility(View.VISIBLE);
                }

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                try {
                    JSONObject jsonObject =
                            new JSONObject(response.errorBody().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (fabButton != null) {
                    fabButton.setVisibility(View.VISIBLE);
                }

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call,
                  Throwable t) {

        // A transport failure only restores the button and the loader and changes no preference.
        if (fabButton != null) {
            fabButton.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }


}

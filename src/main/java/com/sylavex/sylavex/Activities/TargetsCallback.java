/*
 * Receives the result of a request for the target list shown in a dialog opened from
 * AddTaskActivity. On a successful reply with status 200 it stores the list on the activity, fills
 * the dialog's RecyclerView with an Adapter_Targets_sidebar and shows or hides the empty text. A
 * tap on an item writes that target into the activity's label and session and dismisses the
 * dialog. A missing body, an error reply or a failed call hides the loading indicator, shows the
 * error view and puts a message in a snackbar; a 4xx reply shows the server's own message when its
 * body parses.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.sylavex.sylavex.Adapters.Adapter_Targets_sidebar;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TargetsCallback implements Callback<TargetsListModel> {
    public final AddTaskActivity activity;
    public final LoadingWavy loading;
    public final String selectedTitle;
    public final RecyclerView recyclerView;
    public final AlertDialog dialog;
    public final TextView errorView;
    public final TextView emptyText;

    public TargetsCallback(AddTaskActivity activity, LoadingWavy loading, String selectedTitle, RecyclerView recyclerView, AlertDialog dialog, TextView errorView, TextView emptyText) {
        this.activity = activity;
        this.loading = loading;
        this.selectedTitle = selectedTitle;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.errorView = errorView;
        this.emptyText = emptyText;
    }

    @Override
    public void onResponse(Call<TargetsListModel> call, Response<TargetsListModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A body whose status code isn't 200 changes no view, so the loading indicator
                // stays visible.
                if (response.body().getStatusCode() == 200) {
                    activity.targetItems = response.body().getData();
                    loading.setVisibility(View.GONE);

                    Adapter_Targets_sidebar targetAdapter = new Adapter_Targets_sidebar(
                            activity, activity.targetItems, 0,
                            selectedTitle);
                    recyclerView.setAdapter(targetAdapter);
                    targetAdapter.notifyDataSetChanged();

                    // The listener is set after the adapter is attached and reads
                    // activity.targetItems at tap time, so position indexes whatever list is
                    // stored there when the tap happens.
                    targetAdapter.listener = new Adapter_Targets_sidebar.SidebarItemListener() {
                        @Override
                        public void onClickItem(int position) {
                            TargetsListModel2 target = activity.targetItems.get(position);
                            // A target titled "unTarget" isn't shown by name, and the label falls
                            // back to the select-or-add prompt. The session still saves its real
                            // id, title and colour.
                            activity.spinner_Target.setText(!target.getTitle().equals("unTarget") ? target.getTitle() : activity.getString(R.string.select_or_add_target));
                            activity.session.setSelectedTargetInDoitId(target.getTargetId());
                            activity.session.setSelectedTargetInDoitTitle(target.getTitle());
                            activity.session.saveTargetInDoitColor(target.getColor());
                            dialog.dismiss();
                        }
                    };
                    errorView.setVisibility(View.GONE);
                    if (activity.targetItems.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                }
            } else {
                loading.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                // The error body must be a JSON object with a message field. If reading or parsing
                // fails, the catch hides the loader, shows the error view and the generic message.
                JSONObject errorBody = new JSONObject(response.errorBody().string());
                activity.messageHelper.showMessage(activity, activity.r_main1, errorBody.getString("message"));
                loading.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                loading.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
            }
        } else {
            loading.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

        }

    }

    @Override
    public void onFailure(Call<TargetsListModel> call, Throwable t) {
        // Retrofit calls this when no response was obtained, such as a network error, or when the
        // request or response couldn't be processed.
        activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
        if (loading != null) loading.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
    }
}

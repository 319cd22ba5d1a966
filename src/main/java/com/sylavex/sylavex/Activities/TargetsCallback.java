package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.b.h_2;

import com.sylavex.sylavex.Adapters.Adapter_Targets_sidebar;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import k.b_2;
import k.d_2;
import k.n;

import org.json.JSONObject;

/**
 * Fills the task activity's target sidebar from the response and shows the loading, error or empty
 * state.
 */
public class TargetsCallback implements d_2<TargetsListModel> {
    public final AddTaskActivity activity;
    public final LoadingWavy loading;
    public final String selectedTitle;
    public final RecyclerView recyclerView;
    public final h_2 dialog;
    public final TextView errorView;
    public final TextView emptyText;

    public TargetsCallback(AddTaskActivity activity, LoadingWavy loading, String selectedTitle, RecyclerView recyclerView, h_2 dialog, TextView errorView, TextView emptyText) {
        this.activity = activity;
        this.loading = loading;
        this.selectedTitle = selectedTitle;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.errorView = errorView;
        this.emptyText = emptyText;
    }

    @Override
    public void a(b_2<TargetsListModel> call, n<TargetsListModel> response) {
        // A successful response with no body is treated as a failure and shows the error view and
        // a message.
        if (response.a()) {
            if (response.b != null) {
                // A body with any status code other than 200 changes no views, so the loading
                // indicator stays visible.
                if (response.b.getStatusCode() == 200) {
                    // The activity keeps the list, and the adapter is built from that same list.
                    activity.targetItems = response.b.getData();
                    loading.setVisibility(View.GONE);

                    Adapter_Targets_sidebar targetAdapter = new Adapter_Targets_sidebar(
                            activity, activity.targetItems, 0,
                            selectedTitle);
                    recyclerView.setAdapter(targetAdapter);
                    targetAdapter.a.b();

                    targetAdapter.listener = new Adapter_Targets_sidebar.SidebarItemListener() {

                    };
                    errorView.setVisibility(View.GONE);
                    // The empty text is shown only when the server returns zero targets.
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
        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                JSONObject errorBody = new JSONObject(response.c.S());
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
    public void b(b_2<TargetsListModel> call, Throwable t) {
        // Network or conversion failure. loading and errorView are null-checked only here.
        activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
        if (loading != null) loading.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
    }
}

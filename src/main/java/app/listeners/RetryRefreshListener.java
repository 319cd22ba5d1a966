/*
 * Pull-to-refresh handler for the list fragment reached through holder.outer.listFragment; when a
 * network is available it reloads tasks for the stored query.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.ListFragment;

import app.network.NetworkUtils;

public class RetryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DialogHost holder;
    final String query;

    public RetryRefreshListener(DialogHost holder, String query) {
        this.holder = holder;
        this.query = query;
    }

    @Override
    public void onRefresh() {
        // Without a network the spinner is stopped, the list is cleared and the retry button is
        // shown in place of a request.
        if (!NetworkUtils.isNetworkAvailable(holder.outer.listFragment.activity)) {
            holder.outer.listFragment.dialogHelper.show(
                    holder.outer.listFragment.activity,
                    holder.outer.listFragment.containerLayout,
                    holder.outer.listFragment.getString(R.string.pls_check_network));
            holder.outer.listFragment.swipeRefreshLayout.setRefreshing(false);
            holder.outer.listFragment.recyclerView.setAdapter(null);
            holder.outer.listFragment.loadingIndicator.setVisibility(View.GONE);
            holder.outer.listFragment.btnTry.setVisibility(View.VISIBLE);
        } else {
            // The call matches the one in RetryClickListener except for the fifth argument, which
            // is 1 here and 0 there. This branch does not call setRefreshing(false) itself.
            ListFragment.loadTasks(holder.outer.listFragment,
                    query, "importance", "all", 1, 0, 1, 0, 0);
        }
    }
}

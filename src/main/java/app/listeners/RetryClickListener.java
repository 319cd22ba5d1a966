/*
 * Retry button handler for the list fragment reached through holder.outer.listFragment. It first
 * swaps the button for the loading indicator. Without a network it reports the problem, restores
 * the button and empties the list; with one it reloads tasks for the stored query.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.ListFragment;

import app.network.NetworkUtils;

public class RetryClickListener implements View.OnClickListener {
    final DialogHost holder;
    final String query;

    public RetryClickListener(DialogHost holder, String query) {
        this.holder = holder;
        this.query = query;
    }

    @Override
    public void onClick(View v) {
        // The swap happens before the activity check, so with no activity the button stays hidden
        // and the indicator stays shown.
        holder.outer.listFragment.btnTry.setVisibility(View.GONE);
        holder.outer.listFragment.loadingIndicator.setVisibility(View.VISIBLE);
        if (holder.outer.listFragment.activity != null) {
            if (!NetworkUtils.isNetworkAvailable(holder.outer.listFragment.activity)) {
                holder.outer.listFragment.dialogHelper.show(holder.outer.listFragment.activity,
                        holder.outer.listFragment.containerLayout, holder.outer.listFragment.getString(R.string.pls_check_network));
                holder.outer.listFragment.loadingIndicator.setVisibility(View.GONE);
                holder.outer.listFragment.btnTry.setVisibility(View.VISIBLE);
                holder.outer.listFragment.recyclerView.setAdapter(null);
            } else {
                ListFragment.loadTasks(holder.outer.listFragment,
                        query, "importance", "all", 0, 0, 1, 0, 0);
            }
        }
    }
}

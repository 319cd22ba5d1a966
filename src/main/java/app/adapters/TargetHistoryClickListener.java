/*
 * Click listener for target history rows whose onClick takes no action.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsListHistory;

public class TargetHistoryClickListener implements View.OnClickListener {
    public TargetHistoryClickListener(Adapter_TargetsListHistory adapter) {
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored.
    }
}

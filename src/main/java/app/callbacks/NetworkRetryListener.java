/*
 * Confirm listener for dialogs opened from TargetHistoryItemHandler. On confirm it checks network
 * availability through NetworkUtils and, if there is none, shows pls_check_network in the given
 * layout via the activity's utils. With a network present it does nothing, and it never closes the
 * dialog it receives.
 */
package app.callbacks;

import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.TargetHistoryActivity;
import com.sylavex.sylavex.Activities.TargetHistoryItemHandler;
import com.sylavex.sylavex.R;

import app.dialogs.ConfirmDialog;

public class NetworkRetryListener implements ConfirmDialog.ConfirmListener {
    public final TargetHistoryItemHandler outer;
    public final RelativeLayout layout;

    public NetworkRetryListener(TargetHistoryItemHandler targetHistoryItemHandler, RelativeLayout relativeLayout) {
        this.outer = targetHistoryItemHandler;
        this.layout = relativeLayout;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
        if (!app.network.NetworkUtils.isNetworkAvailable(outer.activity)) {
            TargetHistoryActivity activity = outer.activity;
            activity.utils.showMessage(activity, layout, activity.getString(R.string.pls_check_network));
        }
    }
}

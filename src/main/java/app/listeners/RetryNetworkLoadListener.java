/*
 * Retries a task update from the calendar screen when the user confirms. With no network, it shows
 * the check-network message in the given layout. Otherwise, it calls the fragment's updateTask
 * with the row's position, button, loading view and layout. The fragment is reached through
 * itemChangeListener.callback.fragment on each use.
 */
package app.listeners;

import android.widget.Button;
import android.widget.RelativeLayout;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

public class RetryNetworkLoadListener implements ConfirmDialog.ConfirmListener {
    public final CalendarItemChangeListener itemChangeListener;
    public final RelativeLayout layout;
    public final int position;
    public final Button button;
    public final LoadingWavy loadingView;

    public RetryNetworkLoadListener(
            CalendarItemChangeListener itemChangeListener,
            RelativeLayout layout,
            int position,
            Button button,
            LoadingWavy loadingView
    ) {
        this.itemChangeListener = itemChangeListener;
        this.layout = layout;
        this.position = position;
        this.button = button;
        this.loadingView = loadingView;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog1) {
        if (!app.network.NetworkUtils.isNetworkAvailable(itemChangeListener.callback.fragment.activity)) {
            itemChangeListener.callback.fragment.utilities.showMessage(
                    itemChangeListener.callback.fragment.activity,
                    layout,
                    itemChangeListener.callback.fragment.getString(R.string.pls_check_network)
            );
        } else {
            // The first argument is always 2 on this path, and the fragment's shared dialogBuilder
            // dialog is handed over together with the row's views.
            itemChangeListener.callback.fragment.updateTask(
                    2,
                    position,
                    button,
                    loadingView,
                    itemChangeListener.callback.fragment.dialogBuilder.dialog,
                    layout
            );
        }
    }
}

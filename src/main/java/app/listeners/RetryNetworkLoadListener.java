package app.listeners;

import android.widget.Button;
import android.widget.RelativeLayout;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

/**
 * Retries a task update after a network failure, or shows a message if the device is still
 * offline.
 */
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
    public void onConfirm(b.b.b.h_2 dialog1) {
        // The network check comes first; when offline, updateTask is never called.
        if (!d.d.d.x.f0.h_2.r(itemChangeListener.outer.fragment.activity)) {
            itemChangeListener.outer.fragment.utilities.showMessage(
                    itemChangeListener.outer.fragment.activity,
                    layout,
                    itemChangeListener.outer.fragment.G(R.string.pls_check_network)
            );
        } else {
            // Mode 2 and the shared dialog are passed on; updateTask uses the button and loading
            // view for progress.
            CalendarFragment.updateTask(
                    itemChangeListener.outer.fragment,
                    2,
                    position,
                    button,
                    loadingView,
                    itemChangeListener.outer.fragment.dialogBuilder.dialog,
                    layout
            );
        }
    }
}

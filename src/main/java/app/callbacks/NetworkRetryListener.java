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
    public void onConfirm(b.b.b.h_2 appDialog) {
        if (!d.d.d.x.f0.h_2.r(outer.this$1.this$0)) {
            TargetHistoryActivity activity = outer.this$1.this$0;
            activity.utils.showMessage(activity, layout, activity.getString(R.string.pls_check_network));
        }
    }
}

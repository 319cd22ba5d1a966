/*
 * Opens a confirmation dialog for deleting the targets selected on the target screen. The close
 * area cancels it; confirming first checks the network and then passes the dialog's confirm
 * button, progress view and the dialog itself to TargetFragment.deleteTargets, which performs the
 * delete.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TargetFragment;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class DeleteTargetsClickListener implements View.OnClickListener {

    public final TargetFragment fragment;

    public DeleteTargetsClickListener(TargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        final ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity);
        // The views below are looked up in confirmDialog.dialog once this delete layout is shown,
        // so they come from my_dialog_delete_targets.
        confirmDialog.showWithLayout(R.layout.my_dialog_delete_targets);
        TextView btn_cancel = confirmDialog.dialog.findViewById(R.id.btn_cancel);
        int totalSelectedItem = ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTargets().size();
        final Button button = confirmDialog.dialog.findViewById(R.id.btn_confirm);
        final LoadingWavy progressBar = confirmDialog.dialog.findViewById(R.id.progressBarDialogDel);
        final RelativeLayout mainLayout = confirmDialog.dialog.findViewById(R.id.r_main_d1);
        RelativeLayout rl_btn_cancel = confirmDialog.dialog.findViewById(R.id.r_close_dialog);
        // The close area is looked up by id and may be absent; in that case no close handler is
        // attached.
        if (rl_btn_cancel != null) {
            rl_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dialog.cancel();
                }
            });
        }

        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                // Without a network, only a message is shown on the fragment's layout, nothing is
                // sent and the dialog stays open.
                if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.messageHelper.showMessage(fragment.activity, fragment.activityLayout, fragment.getString(R.string.pls_check_network));
                    return;
                }
                // The button and progress view handed over are the dialog's own, looked up when
                // the dialog opened, not views of the fragment.
                TargetFragment.deleteTargets(fragment, 0, "", button, progressBar, dialog);
            }
        });
    }
}

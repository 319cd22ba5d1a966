/*
 * Click handler for SomdayFragment that asks for confirmation before sending a delete action. It
 * reads the checked tasks from the multi-delete store and opens the my_dialog_cancel_doit layout
 * in a new ConfirmDialog stored in fragment.dialogBuilder. Its close and cancel views cancel that
 * dialog. Confirming checks the network, then calls SomdayFragment.sendTaskAction with "delete".
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.SomdayFragment;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class SomdayDeleteClickListener implements View.OnClickListener {

    public final SomdayFragment fragment;
    public SomdayDeleteClickListener(SomdayFragment somdayFragment) {
        this.fragment = somdayFragment;
    }

    @Override
    public void onClick(View view) {
        List<TasksChecklistSelectedMultiDeleteModel> deleteList = ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks();
        /** Open dialog.*/
        fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
        fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
        TextView btnCancel = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button btnOK = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        LoadingWavy progressBar12 = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
        RelativeLayout rootLayout = fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);
        RelativeLayout exitDialog = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        // The close view gets a handler only if the layout contains it. It reads
        // fragment.dialogBuilder on click, so it cancels whichever dialog the field holds at that
        // moment.
        if (exitDialog != null) {
            exitDialog.setOnClickListener(v -> fragment.dialogBuilder.dialog.cancel());
        }
        fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog confirmDialog) {
                // Without a network, the snackbar appears on the dialog's root layout and the
                // dialog stays open.
                if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.messageHelper.showSnackbar(fragment.activity, rootLayout, fragment.getString(R.string.pls_check_network));
                    return;
                }
                try {
                    // sendTaskAction receives 0, null, the action "delete" and this dialog's own
                    // button, progress bar, dialog and root layout; any exception is only printed.
                    SomdayFragment.sendTaskAction(fragment, 0, null, "delete", btnOK, progressBar12, fragment.dialogBuilder.dialog, rootLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TextView notations = fragment.dialogBuilder.dialog.findViewById(R.id.text);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> fragment.dialogBuilder.dialog.cancel());
        }
    }
}

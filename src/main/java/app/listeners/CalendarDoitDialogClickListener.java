/*
 * Drives a chain of ConfirmDialogs from one click in CalendarFragment. The first dialog's confirm
 * button opens a postpone dialog whose spinner stores a choice in fragment.selectedPosition. That
 * dialog's confirm either updates every checked task from the multi-delete store or calls
 * postponeTask with "someday". The first dialog's cancel button instead opens another dialog whose
 * confirm calls postponeTask with "delete". All steps share fragment.dialogBuilder, which is
 * replaced each time a dialog opens.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.PostponeSpinnerAdapter;
import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class CalendarDoitDialogClickListener implements View.OnClickListener{
    public final CalendarFragment fragment;

    public CalendarDoitDialogClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each close handler below reads fragment.dialogBuilder when it is clicked, not when it is
        // attached, so it cancels whichever dialog the field holds at that moment.
        fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
        /** Open dialog with layout for postponing.*/
        fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
        TextView btnCancel = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button btnOK = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout exitDialog = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        // The close view is looked up by id and gets a handler only if the inflated layout
        // contains it.
        if (exitDialog != null) {
            exitDialog.setOnClickListener(v -> fragment.dialogBuilder.dialog.cancel());
        }
        // Confirm button - open postpone dialog.
        fragment.dialogBuilder.setListener(confirmDialog -> {
            // The first dialog closes before the postpone dialog opens. The checked tasks are read
            // once at this point, so the confirm handler below works on that snapshot even if the
            // store changes while the dialog is open.
            confirmDialog.cancel();
            /** Get all checked tasks from delete database for later updating.*/
            List<TasksChecklistSelectedMultiDeleteModel> allCheckedTabsList = ((SelectedMultiDeleteDao) fragment.selectedDb.getSelectedMultiDeleteDao()).getAllTasks();
            // Postpone section
            /** Show Postpone Task Dialog.*/
            fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
            fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_postpone_doit);
            LoadingWavy progressBar12 = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
            TextView btnCancel2 = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
            Button btnOK2 = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
            //Spinner
            Spinner taskTime = fragment.dialogBuilder.dialog.findViewById(R.id.spinner_postponeTitle);
            RelativeLayout rootLayout = fragment.dialogBuilder.dialog.findViewById(R.id.r_main_d1);
            RelativeLayout exitDialog2 = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
            if (exitDialog2 != null) {
                exitDialog2.setOnClickListener(v -> fragment.dialogBuilder.dialog.cancel());
            }
            // Listener spinner, take selected position.
            ArrayAdapter<String> adapter = new PostponeSpinnerAdapter(fragment.activity, fragment.list_PostPone);
            adapter.setDropDownViewResource(R.layout.row_layout_postpone);
            // Spinner rows come from fragment.list_PostPone through PostponeSpinnerAdapter, and
            // row_layout_postpone is used for the drop-down.
            taskTime.setAdapter(adapter);
            taskTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only positions 0 and 1 change fragment.selectedPosition; any other position
                    // keeps the previous value, which lives on the fragment and so also carries
                    // over from earlier openings.
                    switch (position) {
                        case 0: {
                            fragment.selectedPosition = 0;
                        }
                        break;
                        case 1: {
                            fragment.selectedPosition = 1;
                        }
                        break;
                        case 2: {
                        }
                        break;

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(AlertDialog confirmDialog) {
                    // A value other than 0 or 1 matches no case, so confirming does nothing and
                    // the dialog stays open.
                    switch (fragment.selectedPosition){
                        case 0: {
                            // Without a network, the snackbar is shown on this dialog's root
                            // layout and the handler returns with the dialog still open.
                            if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                fragment.utilities.showSnackbar(fragment.activity, rootLayout, fragment.getString(R.string.pls_check_network));
                                return;
                            }
                            // One try block wraps the whole loop, so an exception from one task
                            // skips every task after it; the exception is only printed.
                            try {
                                for (TasksChecklistSelectedMultiDeleteModel tab: allCheckedTabsList) {
                                    // Each call is given the same button, progress bar, root
                                    // layout and the dialog held in fragment.dialogBuilder at
                                    // confirm time.
                                    fragment.updateSelectedTask(tab, btnOK2, progressBar12, fragment.dialogBuilder.dialog, rootLayout);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                        case 1:{
                            if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                fragment.utilities.showSnackbar(fragment.activity, rootLayout, fragment.getString(R.string.pls_check_network));
                                return;
                            }
                            try {
                                // This branch makes a single postponeTask call with 0, null and
                                // "someday" instead of one call per checked task.
                                fragment.postponeTask(0, null, "someday", btnOK2, progressBar12, fragment.dialogBuilder.dialog, rootLayout);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;

                    }

                }
            });
        });
        // Cancel button - open cancel doit dialog.
        btnCancel.setOnClickListener(v -> {
            /** Cancel Postpone Tab Dialog.*/
            fragment.dialogBuilder.dialog.cancel();
            // The first dialog is cancelled before a new one replaces it in
            // fragment.dialogBuilder, so later close handlers act on the new dialog.
            fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
            /** Cancel DOIT.*/
            fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
            LoadingWavy progressBar12 = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
            TextView btnCancel2 = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
            Button btnOK2 = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
            RelativeLayout rootLayout = fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);
            RelativeLayout exitDialog3 = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
            if (exitDialog3 != null) {
                exitDialog3.setOnClickListener(v1 -> fragment.dialogBuilder.dialog.cancel());
            }
            fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(AlertDialog confirmDialog) {
                    try {
                        // The "delete" action goes to postponeTask with the same 0 and null
                        // arguments as the someday branch; a failure is printed and the dialog
                        // stays open.
                        fragment.postponeTask(0, null, "delete", btnOK2, progressBar12, fragment.dialogBuilder.dialog, rootLayout);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            TextView notations = fragment.dialogBuilder.dialog.findViewById(R.id.text);
            if (btnCancel2 != null) {
                // This button closes only the second dialog and does not reopen the first one.
                btnCancel2.setOnClickListener(v1 -> fragment.dialogBuilder.dialog.cancel());
           }
        });
    }
}

/*
 * Drives a chain of dialogs for acting on the tasks selected on the list screen. Confirming the
 * first dialog opens a postpone dialog; its spinner sets the fragment's tabIndex. Confirming that
 * dialog postpones each selected task (index 0) or sends one "someday" action (index 1), in both
 * cases only after the network check passes. The first dialog's cancel button opens a delete
 * dialog instead, whose confirm sends a "delete" action. Each new dialog replaces
 * listFragment.dialogBuilder, and the close handlers read that field when tapped, so they cancel
 * whichever dialog is current.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import java.util.List;

import app.adapters.PostponeSpinnerAdapter;
import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class ListOptionsClickListener implements View.OnClickListener {
    public final ListFragment listFragment;


    @Override
    public void onClick(View v) {

        // The dialog is kept on the fragment, not in a local, so the nested listeners reach the
        // same instance.
        listFragment.dialogBuilder = new ConfirmDialog(listFragment.activity);
        listFragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
        TextView cancelButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);

        Button confirmButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);

        RelativeLayout close = listFragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listFragment.dialogBuilder.dialog.cancel();
                }
            });
        }

        // Confirming the first dialog moves on to the postpone flow.
        listFragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm(AlertDialog dialog1) {
                // The first dialog is cancelled before the second is built, so only one is on
                // screen.
                dialog1.cancel();

                List<TasksChecklistSelectedMultiDeleteModel> tasks;

                // The selection is read once, when the postpone dialog opens. The confirm handler
                // iterates this captured list, so selection changes made later are not seen.
                tasks = ((SelectedMultiDeleteDao) listFragment.selectedDeleteDb.getSelectedMultiDeleteDao()).getAllTasks();

                // Replacing dialogBuilder redirects every close handler that reads the field to
                // this new dialog.
                listFragment.dialogBuilder = new ConfirmDialog(listFragment.activity);
                listFragment.dialogBuilder.showWithLayout(R.layout.my_dialog_postpone_doit);
                LoadingWavy loadingView = listFragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                TextView cancelButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);

                Button confirmButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                Spinner spinnerTitle = listFragment.dialogBuilder.dialog.findViewById(R.id.spinner_postponeTitle);
                RelativeLayout accountLayout = listFragment.dialogBuilder.dialog.findViewById(R.id.r_main_d1);
                RelativeLayout close = listFragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                if (close != null) {
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listFragment.dialogBuilder.dialog.cancel();
                        }
                    });
                }

                // Spinner rows come from the fragment's list_PostPone entries through
                // PostponeSpinnerAdapter.
                ArrayAdapter<String> spinnerAdapter = new PostponeSpinnerAdapter(listFragment.activity, listFragment.list_PostPone);

                spinnerAdapter.setDropDownViewResource(R.layout.row_layout_postpone);

                spinnerTitle.setAdapter(spinnerAdapter);
                spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parrent, View view, int position, long id) {
                        // Only positions 0 and 1 change tabIndex. Any other position keeps the
                        // previous value, which then decides the confirm branch.
                        switch (position) {
                            case 0:
                                listFragment.tabIndex = 0;
                                break;

                            case 1:
                                listFragment.tabIndex = 1;
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parrent) {
                    }
                });

                listFragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm(AlertDialog dialog1) {
                        // tabIndex 0 postpones each selected task and 1 marks the selection as
                        // someday; any other value does nothing.
                        switch (listFragment.tabIndex) {
                            case 0:

                                if (!((app.network.NetworkUtils) null).isNetworkAvailable(listFragment.activity)) {

                                    // Without a network, a snackbar appears in the dialog's layout
                                    // and the dialog stays open.
                                    listFragment.dialogHelper.showSnackbar(listFragment.activity, accountLayout, listFragment.getString(R.string.pls_check_network));

                                    break;
                                } else {
                                    try {

                                        // postponeTask is called once per selected task with the
                                        // same button, loading view and dialog. An exception from
                                        // any call skips the remaining tasks and is only logged.
                                        for (TasksChecklistSelectedMultiDeleteModel t : tasks) {

                                            ListFragment.postponeTask(listFragment, t, confirmButton, loadingView, listFragment.dialogBuilder.dialog, accountLayout);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 1:

                                if (!((app.network.NetworkUtils) null).isNetworkAvailable(listFragment.activity)) {

                                    listFragment.dialogHelper.showSnackbar(listFragment.activity, accountLayout, listFragment.getString(R.string.pls_check_network));

                                } else {
                                    try {

                                        // Unlike the postpone branch, this makes one
                                        // sendTasksAction call with action "someday" rather than
                                        // one call per task.
                                        ListFragment.sendTasksAction(listFragment, 0, null, "someday", confirmButton, loadingView, listFragment.dialogBuilder.dialog, accountLayout);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        });

        // The first dialog's cancel button leads to a delete confirmation instead of just closing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listFragment.dialogBuilder.dialog.cancel();

                listFragment.dialogBuilder = new ConfirmDialog(listFragment.activity);
                listFragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
                LoadingWavy loadingView = listFragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                TextView cancelButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);

                Button confirmButton = listFragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);

                RelativeLayout accountLayout = listFragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);

                RelativeLayout close = listFragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                if (close != null) {
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listFragment.dialogBuilder.dialog.cancel();
                        }
                    });
                }

                listFragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm(AlertDialog dialog1) {

                        try {
                            // No network check comes before this call; exceptions it throws are
                            // only logged.
                            ListFragment.sendTasksAction(listFragment, 0, null,"delete", confirmButton, loadingView, listFragment.dialogBuilder.dialog, accountLayout);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView mText = listFragment.dialogBuilder.dialog.findViewById(R.id.text);

                // In the delete dialog, the cancel button only closes it. The null check covers
                // layouts that have no btn_cancel.
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listFragment.dialogBuilder.dialog.cancel();
                        }
                    });
                }
            }
        });
    }

    public ListOptionsClickListener(ListFragment listFragment) {
        this.listFragment = listFragment;
    }
}

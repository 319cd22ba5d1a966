/*
 * Runs a chain of dialogs for the tasks selected on today's screen. Each new ConfirmDialog
 * replaces fragment.dialog, and the close handlers read that field when clicked. The first
 * dialog's confirm opens a postpone dialog, whose spinner chooses between postponing each selected
 * task (index 0) and moving them all to "someday" (index 1); either action runs only if the
 * network is available. The first dialog's cancel button opens a delete confirmation instead.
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
import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import java.util.List;

public class TodayDoitActionListener implements View.OnClickListener {
    private final TodayFragment fragment;

    public TodayDoitActionListener(TodayFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Close lambdas read fragment.dialog at click time, so they cancel whichever dialog is
        // current then.
        fragment.dialog = new ConfirmDialog(fragment.activity);
        fragment.dialog.showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
        TextView cancel_action = fragment.dialog.dialog.findViewById(R.id.btn_cancel);
        Button confirm_action = fragment.dialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_close_dialog = fragment.dialog.dialog.findViewById(R.id.r_close_dialog);
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(view1 -> fragment.dialog.dialog.cancel());
        }
        fragment.dialog.setListener(dialog -> {
            dialog.cancel();
            // Selected tasks are read once, when this first confirm fires; later changes to the
            // selection are not seen by the postpone loop.
            List<TasksChecklistSelectedMultiDeleteModel> all_tasks = fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks();
            fragment.dialog = new ConfirmDialog(fragment.activity);
            fragment.dialog.showWithLayout(R.layout.my_dialog_postpone_doit);

            LoadingWavy progressBar = fragment.dialog.dialog.findViewById(R.id.progressBar12);
            TextView cancel_action1 = fragment.dialog.dialog.findViewById(R.id.btn_cancel);
            Button confirm_action1 = fragment.dialog.dialog.findViewById(R.id.btn_confirm);

            Spinner spinner_postponeTitle = fragment.dialog.dialog.findViewById(R.id.spinner_postponeTitle);
            RelativeLayout main = fragment.dialog.dialog.findViewById(R.id.r_main_d1);
            RelativeLayout r_close_dialog1 = fragment.dialog.dialog.findViewById(R.id.r_close_dialog);
            if (r_close_dialog1 != null) {
                r_close_dialog1.setOnClickListener(view1 -> fragment.dialog.dialog.cancel());
            }

            // The spinner rows come from the fragment's list_PostPone, with row_layout_postpone
            // for the dropdown.
            ArrayAdapter<String> postponeBySpinnerAdapter = new PostponeSpinnerAdapter(fragment.activity, fragment.list_PostPone);
            postponeBySpinnerAdapter.setDropDownViewResource(R.layout.row_layout_postpone);
            spinner_postponeTitle.setAdapter(postponeBySpinnerAdapter);


            spinner_postponeTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only positions 0 and 1 set pendingCount; any other position keeps the
                    // earlier value, which lives on the fragment and so survives between dialogs.
                    switch (i) {
                        case 0:
                            fragment.pendingCount = 0;
                            break;

                        case 1:
                            fragment.pendingCount = 1;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            fragment.dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(androidx.appcompat.app.AlertDialog dialog1) {
                    app.network.NetworkUtils connectionDetector = null;
                    // A pendingCount other than 0 or 1 makes confirm do nothing.
                    switch (fragment.pendingCount) {
                        case 0:
                            if (connectionDetector.isNetworkAvailable(fragment.activity)) {
                                try {
                                    // Tasks are sent one at a time, sharing the same button,
                                    // progress bar and dialog. The try surrounds the whole loop,
                                    // so an exception on one task stops the tasks after it.
                                    for (TasksChecklistSelectedMultiDeleteModel task : all_tasks) {
                                        TodayFragment.postponeTask(fragment, task, confirm_action1, progressBar, fragment.dialog.dialog);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                fragment.h.showSnackbar(fragment.activity, main, fragment.getString(R.string.pls_check_network));
                            }
                            break;
                        case 1:
                            if (connectionDetector.isNetworkAvailable(fragment.activity)) {
                                try {
                                    // One call moves every selected task with the "someday"
                                    // action, passing 0 and null for the other arguments.
                                    TodayFragment.updateSelectedTasks(fragment, 0, null, "someday", confirm_action1, progressBar, fragment.dialog.dialog);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                fragment.h.showSnackbar(fragment.activity, main, fragment.getString(R.string.pls_check_network));

                            }
                            break;
                    }
                }
            });

        });
        // Closes the first dialog before opening the delete confirmation in its place.
        cancel_action.setOnClickListener(view12 -> {
            fragment.dialog.dialog.cancel();
            fragment.dialog = new ConfirmDialog(fragment.activity);
            fragment.dialog.showWithLayout(R.layout.my_dialog_cancel_doit);
            LoadingWavy progressBar = fragment.dialog.dialog.findViewById(R.id.progressBar12);
            TextView cancel_action12 = fragment.dialog.dialog.findViewById(R.id.btn_cancel);
            Button confirm_action12 = fragment.dialog.dialog.findViewById(R.id.btn_confirm);

            RelativeLayout r_close_dialog12 = fragment.dialog.dialog.findViewById(R.id.r_close_dialog);
            if (r_close_dialog12 != null) {
                r_close_dialog12.setOnClickListener(view13 -> fragment.dialog.dialog.cancel());
            }
            fragment.dialog.setListener(dialog13 -> {
                try {
                    // The dialog is not cancelled here; it is handed to updateSelectedTasks with
                    // the button and progress bar.
                    TodayFragment.updateSelectedTasks(fragment, 0, null, "delete", confirm_action12, progressBar, fragment.dialog.dialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            TextView text = fragment.dialog.dialog.findViewById(R.id.text);
            // The cancel view may be absent from this layout, hence the null check.
            if (cancel_action12 != null) {
                cancel_action12.setOnClickListener(view14 -> fragment.dialog.dialog.cancel());
            }
        });
    }
}

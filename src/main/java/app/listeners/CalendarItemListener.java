/*
 * Handles the swipe delete and edit buttons of a calendar task row by opening confirm dialogs,
 * reaching the fragment through the CalendarDoitCallback it holds. Delete on a task dated today
 * opens the postpone/cancel dialog handled by PostponeDialogSetup and CancelDoitClickListener;
 * delete on any other task opens a delete confirmation that calls postponeTask in "delete" mode.
 * Edit opens an edit dialog whose title depends on the task type and whose confirm goes to
 * CalendarTaskEditListener.
 */
package app.listeners;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;
import app.network.NetworkUtils;

/**
 * Built by CalendarDoitCallback for each new adapter and set as that adapter's delete/edit
 * listener.
 */
public class CalendarItemListener implements Adapter_TaskHomeListCalendar.DeleteEditListener {

    /**
     * Source of the fragment; the CalendarHolder objects built from it give the dialog listeners
     * the same access.
     */
    public final CalendarDoitCallback callback;

    public CalendarItemListener(CalendarDoitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnDeleteClick(SwipeRevealLayout mSwipeRevealLayout, final GetDOitResponseModel2 doit, int position) {
        // Actions fire only while the swipe row is open.
        if (mSwipeRevealLayout.opened) {
            final CalendarFragment fragment = callback.fragment;
            // Holder shared by both listeners of the postpone dialog.
            CalendarHolder holder = new CalendarHolder(callback);
            // The dialog is stored on the fragment, so listeners that read fragment.dialogBuilder
            // act on this dialog.
            fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
            // A task dated today first gets the postpone choice; its cancel button leads to the
            // delete confirmation. Tasks on other dates go straight to the delete confirmation.
            if (doit.getDoDate().equals(fragment.getCurrentDate())) {
                fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
                TextView cancel = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                RelativeLayout close = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                if (close != null) {
                    close.setOnClickListener(new CancelDialogClickListener(fragment, fragment.dialogBuilder));
                }
                // Confirming the today dialog postpones the task at this position through
                // PostponeDialogSetup.
                fragment.dialogBuilder.setListener(new PostponeDialogSetup(holder, position));
                cancel.setOnClickListener(new CancelDoitClickListener(holder, position));
            } else {
                fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
                final LoadingWavy loader = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                final Button confirm = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                final RelativeLayout layout = fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);
                RelativeLayout close = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                if (close != null) {
                    close.setOnClickListener(new CancelDialogClickListener(fragment, fragment.dialogBuilder));
                }
                fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                        // Offline, the snackbar is shown inside the dialog layout and the dialog
                        // stays open.
                        if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                            fragment.utilities.showSnackbar(fragment.activity, layout, fragment.getString(R.string.pls_check_network));
                            return;
                        }
                        // The delete request body carries only the task id and type.
                        AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                        model.setTaskId(doit.getTaskId());
                        model.setType(doit.getType());
                        try {
                            // Mode 1 with action "delete"; the button, loader, dialog and layout
                            // let postponeTask drive the dialog while the request runs.
                            fragment.postponeTask(1, model, "delete", confirm, loader, fragment.dialogBuilder.dialog, layout);
                        } catch (Exception e) {
                            // Any exception is only printed, so the dialog stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Like delete, edit acts only while the swipe row is open.
     */
    @Override
    public void OnEditClick(SwipeRevealLayout mSwipeRevealLayout, GetDOitResponseModel2 doit, int position) {
        if (mSwipeRevealLayout.opened) {
            CalendarFragment fragment = callback.fragment;
            // Held in a local variable, so fragment.dialogBuilder keeps pointing at any earlier
            // dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity);
            confirmDialog.showWithLayout(R.layout.my_dialog_edit_targets);
            TextView titleView = confirmDialog.dialog.findViewById(R.id.text);
            RelativeLayout close = confirmDialog.dialog.findViewById(R.id.r_close_dialog);
            // Type 1 shows the task edit title; every other type shows the checklist edit title.
            titleView.setText(fragment.getString(doit.getType() == 1 ? R.string.edit_task : R.string.edit_check_list));
            if (close != null) {
                close.setOnClickListener(new CalendarDialogCancelListener(fragment, confirmDialog));
            }
            // The edit confirmation gets its own CalendarHolder plus this dialog and the row
            // position.
            confirmDialog.setListener(new CalendarTaskEditListener(new CalendarHolder(callback), confirmDialog, position));
        }
    }
}

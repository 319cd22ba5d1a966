/*
 * Confirm handler that closes the dialog it belongs to and opens a postpone dialog for one task in
 * the static CalendarFragment.tasks list. A spinner filled from the fragment's list_PostPone
 * records the chosen option in the fragment's pendingCount field, and the new dialog's confirm
 * reads that field. A value of 0 sends an update of the whole task through updateSelectedTask, and
 * 1 sends a "someday" request through postponeTask. The new ConfirmDialog replaces
 * fragment.dialogBuilder, and the close icon cancels whichever dialog that field holds when
 * tapped.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import app.adapters.PostponeSpinnerAdapter;
import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class PostponeDialogSetup implements ConfirmDialog.ConfirmListener {
    public final CalendarHolder holder;
    /**
     * Index of the task in CalendarFragment.tasks; it is read only when the postpone dialog is
     * confirmed.
     */
    public final int position;

    public PostponeDialogSetup(CalendarHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // The dialog that invoked this listener is cancelled first, so only the postpone dialog
        // remains on screen.
        dialog.cancel();
        // Stored on the fragment so that the close icon and the update and postpone calls all
        // reach this same dialog through dialogBuilder.
        holder.adapter.fragment.dialogBuilder = new ConfirmDialog(holder.adapter.fragment.activity);
        holder.adapter.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_postpone_doit);
        // Looked up after showWithLayout so the postpone layout is in place; only closeIcon is
        // null-checked, and the spinner is used directly.
        LoadingWavy loader = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
        TextView close = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button confirm = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        Spinner spinnerPostPone = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.spinner_postponeTitle);
        RelativeLayout mainLayout = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.r_main_d1);

        RelativeLayout closeIcon = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.adapter.fragment.dialogBuilder.dialog.cancel();
                }
            });
        }

        // The spinner's entries come from fragment.list_PostPone; entries 0 and 1 of that list map
        // to the two branches of the confirm switch below, and drop-down rows use
        // row_layout_postpone.
        ArrayAdapter<String> spinnerAdapter = new PostponeSpinnerAdapter(holder.adapter.fragment.activity, holder.adapter.fragment.list_PostPone);
        spinnerAdapter.setDropDownViewResource(R.layout.row_layout_postpone);
        spinnerPostPone.setAdapter(spinnerAdapter);
        spinnerPostPone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes into a field shared with the fragment: positions other than 0 and 1 leave
                // pendingCount unchanged, and if no selection is reported, the value left by an
                // earlier dialog is still used.
                switch (i) {
                    case 0:
                        holder.adapter.fragment.pendingCount = 0;
                        break;
                    case 1:
                        holder.adapter.fragment.pendingCount = 1;
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        holder.adapter.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {

                // Read when confirm is pressed, not when the spinner changes; a value other than 0
                // or 1 makes confirm do nothing.
                switch (holder.adapter.fragment.pendingCount) {

                    case 0: {
                        if (app.network.NetworkUtils.isNetworkAvailable(holder.adapter.fragment.activity)) {
                            // Builds the request from the task's current fields, copied one by
                            // one; a field added to the task type is only sent if a matching
                            // setter call is added here.
                            TasksChecklistSelectedMultiDeleteModel deleteModel = new TasksChecklistSelectedMultiDeleteModel();
                            // These list reads sit outside the try, so a position no longer valid
                            // in tasks throws from onConfirm instead of being printed.
                            deleteModel.setTaskId(CalendarFragment.tasks.get(position).getTaskId());
                            deleteModel.setUserId(CalendarFragment.tasks.get(position).getUserId());
                            deleteModel.setTargetId(CalendarFragment.tasks.get(position).getTargetId());
                            deleteModel.setTarget(CalendarFragment.tasks.get(position).getTarget());
                            deleteModel.setTargetDate(CalendarFragment.tasks.get(position).getTargetDate());
                            deleteModel.setTitle(CalendarFragment.tasks.get(position).getTitle());
                            deleteModel.setImportance(CalendarFragment.tasks.get(position).getImportance());
                            deleteModel.setDoDay(CalendarFragment.tasks.get(position).getDoDay());
                            deleteModel.setDoDate(CalendarFragment.tasks.get(position).getDoDate());
                            deleteModel.setFloating(CalendarFragment.tasks.get(position).getFloating());
                            deleteModel.setOClock(CalendarFragment.tasks.get(position).getoClock());
                            deleteModel.setAlarmTime(CalendarFragment.tasks.get(position).getAlarmTime());
                            deleteModel.setOClock_Vibration(CalendarFragment.tasks.get(position).isoClock_Vibration());
                            deleteModel.setOClock_Ringtone(CalendarFragment.tasks.get(position).isoClock_Ringtone());
                            deleteModel.setOClock_Notification(CalendarFragment.tasks.get(position).isoClock_Notification());
                            deleteModel.setColor(CalendarFragment.tasks.get(position).getColor());
                            deleteModel.setMoreInfoText(CalendarFragment.tasks.get(position).getMoreInfoText());
                            deleteModel.setMoreInfoVoice(CalendarFragment.tasks.get(position).getMoreInfoVoice());
                            deleteModel.setCreationDate(CalendarFragment.tasks.get(position).getCreationDate());
                            deleteModel.setPlayPauseShowHide(CalendarFragment.tasks.get(position).isPlayPauseShowHide());
                            deleteModel.setPlayStatus(CalendarFragment.tasks.get(position).isPlayStatus());
                            deleteModel.setDone(CalendarFragment.tasks.get(position).isDone());
                            deleteModel.setProgress1(CalendarFragment.tasks.get(position).getProgress());
                            deleteModel.setProgress2(CalendarFragment.tasks.get(position).getProgress());
                            deleteModel.setQuality(CalendarFragment.tasks.get(position).getQuality());
                            deleteModel.setAlarmId(CalendarFragment.tasks.get(position).getAlarmId());
                            deleteModel.setWorkTime(CalendarFragment.tasks.get(position).getWorkTime());
                            deleteModel.setWorkTime2(CalendarFragment.tasks.get(position).getWorkTime2());
                            deleteModel.setTaskRemainTime(CalendarFragment.tasks.get(position).getTaskRemainTime());
                            deleteModel.setForcedDone(CalendarFragment.tasks.get(position).isForcedDone());
                            deleteModel.setType(CalendarFragment.tasks.get(position).getType());
                            deleteModel.setRepeat(CalendarFragment.tasks.get(position).getRepeat());
                            deleteModel.setRepeatExpireDate(CalendarFragment.tasks.get(position).getRepeatExpireDate());
                            deleteModel.setExpireType(CalendarFragment.tasks.get(position).getExpireType());
                            deleteModel.setEstimate(CalendarFragment.tasks.get(position).isEstimate());
                            try {
                                // Hands the dialog's confirm button, loader, dialog and layout to
                                // updateSelectedTask; exceptions it throws are only printed.
                                holder.adapter.fragment.updateSelectedTask(deleteModel, confirm, loader, holder.adapter.fragment.dialogBuilder.dialog, mainLayout);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            // Without a network only a snackbar is shown on mainLayout and the
                            // postpone dialog stays open.
                            holder.adapter.fragment.utilities.showSnackbar(holder.adapter.fragment.activity, mainLayout, holder.adapter.fragment.getString(R.string.pls_check_network));
                        }
                    }
                    break;
                    case 1: {

                        if (app.network.NetworkUtils.isNetworkAvailable(holder.adapter.fragment.activity)) {
                            try {
                                // Only the task id and type are sent for this option, unlike the
                                // full copy in option 0.
                                AfterTwelveBodyModel afterTwelveBodyModel = new AfterTwelveBodyModel();
                                afterTwelveBodyModel.setTaskId(CalendarFragment.tasks.get(position).getTaskId());
                                afterTwelveBodyModel.setType(CalendarFragment.tasks.get(position).getType());

                                // Uses the "someday" mode string; any exception, including an
                                // out-of-range position here, is only printed.
                                holder.adapter.fragment.postponeTask(1 , afterTwelveBodyModel, "someday", confirm, loader, holder.adapter.fragment.dialogBuilder.dialog, mainLayout);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } else {
                            // Same offline handling as option 0.
                            holder.adapter.fragment.utilities.showSnackbar(holder.adapter.fragment.activity, mainLayout, holder.adapter.fragment.getString(R.string.pls_check_network));
                        }
                    }
                    break;

                }


            }
        });

    }
}

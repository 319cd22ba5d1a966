/*
 * Click handler that swaps the fragment's current dialog for a confirmation dialog. On confirm it
 * sends a "delete" postponeTask request for the task at a fixed position in
 * CalendarFragment.tasks. The new ConfirmDialog is stored back on the fragment's dialogBuilder,
 * and the close icon and cancel text both cancel whatever dialog that field holds when clicked.
 * Without a network connection, confirm only shows a snackbar and the dialog stays open.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class CancelDoitClickListener implements View.OnClickListener {
    public final CalendarHolder holder;
    /**
     * Index into the static CalendarFragment.tasks list; it is read when confirm is pressed, so
     * the list must still hold the same task at that index then.
     */
    public final int position;

    public CancelDoitClickListener(CalendarHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Requires fragment.dialogBuilder and its dialog to be non-null; the previous dialog is
        // cancelled before the field is overwritten.
        holder.adapter.fragment.dialogBuilder.dialog.cancel();
        holder.adapter.fragment.dialogBuilder = new ConfirmDialog(holder.adapter.fragment.activity);
        holder.adapter.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
        // These lookups come after showWithLayout so they search the shown layout; closeIcon and
        // close are null-checked, while loader, confirm and deleteAccountLayout are passed on as
        // found.
        LoadingWavy loader = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
        TextView close = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button confirm = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout deleteAccountLayout = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);

        RelativeLayout closeIcon = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.adapter.fragment.dialogBuilder.dialog.cancel();
                }
            });
        }

        holder.adapter.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                if (app.network.NetworkUtils.isNetworkAvailable(holder.adapter.fragment.activity)) {
                    AfterTwelveBodyModel afterTwelveBodyModel = new AfterTwelveBodyModel();
                    // The task id and type are read from the static list at confirm time, not when
                    // this listener was built.
                    afterTwelveBodyModel.setTaskId(CalendarFragment.tasks.get(position).getTaskId());
                    afterTwelveBodyModel.setType(CalendarFragment.tasks.get(position).getType());
                    try {
                        // Passes the dialog's views and the dialog itself to postponeTask; any
                        // exception it throws is only printed and the dialog is left as it is.
                        holder.adapter.fragment.postponeTask(1 , afterTwelveBodyModel, "delete", confirm, loader,
                                holder.adapter.fragment.dialogBuilder.dialog, deleteAccountLayout);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {
                    // Offline, the snackbar is anchored to deleteAccountLayout and no request is
                    // made.
                    holder.adapter.fragment.utilities.showSnackbar(holder.adapter.fragment.activity,
                            deleteAccountLayout, holder.adapter.fragment.getString(R.string.pls_check_network));
                }

            }
        });

        TextView text = holder.adapter.fragment.dialogBuilder.dialog.findViewById(R.id.text);

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.adapter.fragment.dialogBuilder.dialog.cancel();
                }
            });
        }
    }
}

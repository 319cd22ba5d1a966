/*
 * Click handler for the delete action on the tomorrow screen. It builds a new ConfirmDialog,
 * stores it in the fragment's dialog field, shows the cancel-doit layout, and wires its close,
 * cancel and confirm controls. Confirming checks the network and, when it is available, calls
 * TomorrowFragment.submitDoitAction with the delete action, passing the dialog's confirm button,
 * loader and dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TomorrowFragment;

public class TomorrowDeleteListener implements View.OnClickListener {
    public final TomorrowFragment fragment;

    @Override
    public void onClick(View view) {
        SelectedMultiDeleteDao dao = (SelectedMultiDeleteDao) fragment.selectionDb.getSelectedMultiDeleteDao();
        dao.getAllTasks();



        // Each click replaces the fragment's dialog field. The handlers below read that field when
        // clicked, not a captured local, so they act on whichever dialog it holds at that moment.
        fragment.dialog = new ConfirmDialog(fragment.activity);
        fragment.dialog.showWithLayout(R.layout.my_dialog_cancel_doit);
        final LoadingWavy loader = fragment.dialog.dialog.findViewById(R.id.progressBar12);
        TextView cancel = fragment.dialog.dialog.findViewById(R.id.btn_cancel);
        final Button confirmButton = fragment.dialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout closeContainer = fragment.dialog.dialog.findViewById(R.id.r_close_dialog);
        // The close container may be missing from this layout, so it is wired only when found.
        if (closeContainer != null) {
            closeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.dialog.dialog.cancel();
                }
            });
        }

        fragment.dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                // With no network, a toast is shown on the fragment's frame container and the
                // dialog stays open.
                if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.toastHelper.show(fragment.activity, fragment.frameCon, fragment.getString(R.string.pls_check_network));
                } else {
                    try {
                        // Exceptions from submitDoitAction are printed rather than shown, and the
                        // dialog is left open.
                        TomorrowFragment.submitDoitAction(fragment, 0, null, "delete", confirmButton, loader, fragment.dialog.dialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        TextView textView = fragment.dialog.dialog.findViewById(R.id.text);

        // The cancel text view is null-checked like the close container before its handler is
        // attached.
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.dialog.dialog.cancel();
                }
            });
        }
    }

    public TomorrowDeleteListener(TomorrowFragment inn) {fragment = inn;}

}

/*
 * Opens a delete confirmation dialog when the delete action of a swiped-open target row is tapped.
 * It builds a ConfirmDialog on the adapter's activity with the delete layout. The close area is
 * wired to a TargetCancelListener and the confirm action to a TargetConfirmListener, and both
 * receive the adapter's menu listener. The confirm listener also gets the dialog's main layout,
 * the row position, the confirm button and the progress view.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TargetFragment;

import app.dialogs.ConfirmDialog;
import app.listeners.TargetCancelListener;
import app.listeners.TargetConfirmListener;

public class TargetDeleteClickListener implements View.OnClickListener {

    public final Adapter_TargetsList adapter;
    public final Adapter_TargetsList.MyViewHolder holder;
    public final int position;

    public TargetDeleteClickListener(Adapter_TargetsList adapter, Adapter_TargetsList.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SwipeRevealLayout swipeLayout = holder.mSwipeRevealLayout;
        TargetsListModel2 target = adapter.targets.get(position);
        // The adapter's menuListener must be a TargetFragment.TargetAdapter.TargetViewHolder.
        // Otherwise this cast throws ClassCastException before the open-state check, even for a
        // closed row.
        TargetFragment.TargetAdapter.TargetViewHolder listener = (TargetFragment.TargetAdapter.TargetViewHolder) adapter.menuListener;
        // Only react while the row is swiped open
        if (swipeLayout.isOpened) {
            ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity);
            // The views below are looked up after showWithLayout, because they belong to the
            // layout it puts on the dialog.
            confirmDialog.showWithLayout(R.layout.my_dialog_delete_targets);
            TextView cancelButton = (TextView) confirmDialog.dialog.findViewById(R.id.btn_cancel);
            Button confirmButton = (Button) confirmDialog.dialog.findViewById(R.id.btn_confirm);
            LoadingWavy progress = (LoadingWavy) confirmDialog.dialog.findViewById(R.id.progressBarDialogDel);
            RelativeLayout mainLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_main_d1);
            RelativeLayout closeLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_close_dialog);
            // The close area may be absent from the layout; in that case no cancel listener is
            // attached.
            if (closeLayout != null) {
                closeLayout.setOnClickListener(new TargetCancelListener(listener, confirmDialog));
            }
            // The confirm listener receives the row position captured when this listener was
            // built, not a position looked up at tap time.
            confirmDialog.setListener(new TargetConfirmListener(listener, mainLayout, position, confirmButton, progress));
        }

    }
}

/*
 * Opens an edit confirmation dialog when the edit action of a swiped-open target row is tapped. It
 * builds a ConfirmDialog on the adapter's activity with the edit layout. The close area is wired
 * to a MessageDialogCancelListener and the confirm action to an EditTargetConfirmListener, and
 * both receive the adapter's menu listener cast to the fragment's TargetViewHolder.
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
import app.listeners.MessageDialogCancelListener;
import app.listeners.EditTargetConfirmListener;

public class TargetEditClickListener implements View.OnClickListener {

    public final Adapter_TargetsList adapter;
    public final Adapter_TargetsList.MyViewHolder holder;
    public final int position;

    public TargetEditClickListener(Adapter_TargetsList adapter, Adapter_TargetsList.MyViewHolder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        SwipeRevealLayout swipeLayout = holder.mSwipeRevealLayout;
        TargetsListModel2 target = adapter.targets.get(position);
        // This cast runs before the open-state check, so a menuListener of any other type throws
        // even when the row is closed.
        TargetFragment.TargetAdapter.TargetViewHolder listener = (TargetFragment.TargetAdapter.TargetViewHolder) adapter.menuListener;
        // Only react while the row is swiped open
        if (swipeLayout.isOpened) {
            ConfirmDialog confirmDialog = new ConfirmDialog(adapter.activity);
            // The dialog views are found only after this call, because they come from the layout
            // it sets.
            confirmDialog.showWithLayout(R.layout.my_dialog_edit_targets);
            TextView cancelButton = (TextView) confirmDialog.dialog.findViewById(R.id.btn_cancel);
            Button confirmButton = (Button) confirmDialog.dialog.findViewById(R.id.btn_confirm);
            LoadingWavy progress = (LoadingWavy) confirmDialog.dialog.findViewById(R.id.progressBarDialogDel);
            RelativeLayout mainLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_main_d1);
            RelativeLayout closeLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_close_dialog);
            // The close area may be absent from the layout; when it is missing, no cancel listener
            // is attached.
            if (closeLayout != null) {
                closeLayout.setOnClickListener(new MessageDialogCancelListener(listener, confirmDialog));
            }
            // Unlike the delete flow, the confirm listener receives the dialog itself and the
            // captured position, not the button, progress or layout views found above.
            confirmDialog.setListener(new EditTargetConfirmListener(listener, confirmDialog, position));
        }
    }
}

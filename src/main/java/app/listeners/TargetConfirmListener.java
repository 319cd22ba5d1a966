/*
 * Confirm handler for deleting one target from a row of the target list. The view holder reaches
 * the TargetFragment through outer.fragment. With no network it shows a snackbar and leaves the
 * dialog open; otherwise it passes the target id at the stored position, the button, the loader
 * and the dialog to TargetFragment.deleteTargets.
 */
package app.listeners;

import android.widget.Button;
import android.widget.RelativeLayout;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TargetFragment;

public class TargetConfirmListener implements ConfirmDialog.ConfirmListener {
    public final TargetFragment.TargetAdapter.TargetViewHolder fragment;
    public final RelativeLayout layout;
    public final int position;
    public final Button button;
    public final LoadingWavy loader;


    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
        if (!app.network.NetworkUtils.isNetworkAvailable(fragment.outer.fragment.activity)) {
            fragment.outer.fragment.snackbarHelper.show(fragment.outer.fragment.activity, layout, fragment.outer.fragment.getString(R.string.pls_check_network));
        } else {
            // The position is the adapter position captured when the listener was built, so it
            // must still index the same entry in targets when confirm is pressed.
            TargetFragment.deleteTargets(fragment.outer.fragment, 1, fragment.outer.fragment.targets.get(position).getTargetId(), button, loader, appDialog);
        }
    }

    public TargetConfirmListener(TargetFragment.TargetAdapter.TargetViewHolder f, RelativeLayout l, int p, Button b, LoadingWavy ww) {
        fragment = f;
        layout = l;
        position = p;
        button = b;
        loader = ww;
    }
}

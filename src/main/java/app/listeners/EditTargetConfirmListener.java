/*
 * Confirm handler for a target row. It closes the ConfirmDialog it was built with and sets prefs
 * to target edit mode, clearing the saved color and turning setAddTargetFromDoit off. It then
 * opens AddTargetActivity for request code 2, with the row's target fields in the extras.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.fragments.TargetFragment;

public class EditTargetConfirmListener implements ConfirmDialog.ConfirmListener {
    private final TargetFragment.TargetAdapter.TargetViewHolder parent;
    private final ConfirmDialog dialog;
    private final int position;

    public EditTargetConfirmListener(TargetFragment.TargetAdapter.TargetViewHolder parent, ConfirmDialog confirmDialog, int position) {

        this.parent = parent;
        this.dialog = confirmDialog;
        this.position = position;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        // Cancels the stored ConfirmDialog's dialog and does not use the AlertDialog argument.
        this.dialog.dialog.cancel();

        parent.outer.fragment.appPrefs.setEditeModeTarget(true);
        parent.outer.fragment.appPrefs.clearTargetColor();
        parent.outer.fragment.appPrefs.setAddTargetFromDoit(false);
        Intent mIntent = new Intent(parent.outer.fragment.activity, AddTargetActivity.class);
        Bundle bundle = new Bundle();
        // position must index an existing entry of the fragment's targets. Each of the six extras
        // reads that entry at confirm time, so the values reflect the list as it is when the user
        // confirms.
        bundle.putString("Targets_Id", parent.outer.fragment.targets.get(position).getTargetId());
        bundle.putString("target_title", parent.outer.fragment.targets.get(position).getTitle());
        bundle.putString("target_important", parent.outer.fragment.targets.get(position).getImportance());
        bundle.putString("target_date", parent.outer.fragment.targets.get(position).getDate());
        bundle.putString("target_tTime", parent.outer.fragment.targets.get(position).gettTime());
        bundle.putString("target_color", parent.outer.fragment.targets.get(position).getColor());
        mIntent.putExtras(bundle);
        parent.outer.fragment.startActivityForResult(mIntent, 2);
    }
}

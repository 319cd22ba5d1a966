/*
 * On confirm, closes the dialog and sets the session for editing a target: edit mode on, target
 * color cleared, and add-from-DOit off. It then opens AddTargetActivity under request code 2,
 * passing the selected target's id, title, importance, date, time and color in a Bundle.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Activities.TargetHistoryItemHandler;

import app.dialogs.ConfirmDialog;

public class TargetEditClickListener implements ConfirmDialog.ConfirmListener {
    public final TargetHistoryItemHandler outer;
    public final ConfirmDialog dialog;
    public final int position;

    public TargetEditClickListener(TargetHistoryItemHandler targetHistoryItemHandler, ConfirmDialog confirmDialog, int i) {
        this.outer = targetHistoryItemHandler;
        this.dialog = confirmDialog;
        this.position = i;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
        this.dialog.dialog.cancel();
        // The session flags are set before the launch so they are already in place when
        // AddTargetActivity starts.
        this.outer.activity.session.setEditeModeTarget(true);
        this.outer.activity.session.clearTargetColor();
        this.outer.activity.session.setAddTargetFromDoit(false);

        Intent intent = new Intent(this.outer.activity, AddTargetActivity.class);
        Bundle bundle = new Bundle();
        // position is looked up in the activity's targets list when confirm happens, so it must
        // still be a valid index into that list.
        bundle.putString("Targets_Id", this.outer.activity.targets.get(this.position).getTargetId());
        bundle.putString("target_title", this.outer.activity.targets.get(this.position).getTitle());
        bundle.putString("target_important", this.outer.activity.targets.get(this.position).getImportance());
        bundle.putString("target_date", this.outer.activity.targets.get(this.position).getDate());
        bundle.putString("target_tTime", this.outer.activity.targets.get(this.position).gettTime());
        bundle.putString("target_color", this.outer.activity.targets.get(this.position).getColor());
        intent.putExtras(bundle);

        this.outer.activity.startActivityForResult(intent, 2);
    }
}

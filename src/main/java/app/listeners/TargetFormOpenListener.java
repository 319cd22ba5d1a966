/*
 * On confirmation, closes the prompt and, when the target fragment has a host activity, starts
 * BasicFormInfoActivity for result with request code 75. The base-form flag for statistics is then
 * written as true to the fragment's app preferences, whether or not anything was launched.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.fragments.TargetFragment;

public class TargetFormOpenListener implements ConfirmDialog.ConfirmListener {
    public final TargetFragment fragment;
    public final ConfirmDialog dialog;

    public TargetFormOpenListener(TargetFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog1) {
        dialog.dialog.cancel();
        if (fragment.activity != null) {
            fragment.startActivityForResult(
                    new Intent(fragment.activity, BasicFormInfoActivity.class),
                    75
            );
        }
        fragment.appPrefs.setBaseFormInfoForStatistics2(true);
    }
}

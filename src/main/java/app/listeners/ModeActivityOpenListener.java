/*
 * On confirmation, starts ModeActivity for result with request code 76 from the today fragment and
 * records setValidUpgradeModeOk(true) in its preferences. The AlertDialog passed in is cancelled
 * last, after the launch and the preference write.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.fragments.TodayFragment;

public class ModeActivityOpenListener implements ConfirmDialog.ConfirmListener {
    public final TodayFragment fragment;

    public ModeActivityOpenListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        fragment.startActivityForResult(
                new Intent(fragment.activity, ModeActivity.class),
                76
        );
        fragment.appPrefs.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}

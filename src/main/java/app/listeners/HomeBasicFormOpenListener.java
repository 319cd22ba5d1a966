/*
 * On confirmation, closes the prompt and, when the home fragment has a host activity, opens
 * BasicFormInfoActivity for result with request code 75. The base-form flag for statistics is then
 * set to true in user preferences, even when no activity is available and nothing was launched.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.fragments.HomeFragment;

public class HomeBasicFormOpenListener implements ConfirmDialog.ConfirmListener {
    public final HomeFragment fragment;
    public final ConfirmDialog dialog;

    public HomeBasicFormOpenListener(HomeFragment fragment, ConfirmDialog dialog) {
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
        fragment.userPrefs.setBaseFormInfoForStatistics2(true);
    }
}

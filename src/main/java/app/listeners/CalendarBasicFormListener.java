/*
 * Confirm handler for a calendar dialog. On confirm it cancels the ConfirmDialog it was built
 * with, opens BasicFormInfoActivity from the calendar fragment when that fragment has an activity,
 * and records a statistics preference flag.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarBasicFormListener  implements ConfirmDialog.ConfirmListener{
    public final ConfirmDialog dialog;
    public final CalendarFragment fragment;

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {

        dialog.dialog.cancel();
        if (fragment.activity != null) {
            Intent addBasicFormInfoIntent = new Intent(fragment.activity, BasicFormInfoActivity.class);
            // Request code 75 lets the fragment's result handling tell this launch apart from
            // others.
            fragment.startActivityForResult(addBasicFormInfoIntent, 75);
        }
        // The flag is written even when the activity is null and nothing was launched.
        fragment.prefs.setBaseFormInfoForStatistics2(true);
    }

    public CalendarBasicFormListener(CalendarFragment f, ConfirmDialog d) {
        fragment = f;
        dialog = d;
    }
}

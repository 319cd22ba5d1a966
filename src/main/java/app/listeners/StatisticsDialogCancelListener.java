/*
 * Click listener that cancels the statistics fragment's dialogHelper dialog. It reads the field at
 * click time, so it closes whichever dialog is current then.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class StatisticsDialogCancelListener implements View.OnClickListener {
    private final StatisticsFragment fragment;

    public StatisticsDialogCancelListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogHelper.dialog.cancel();
    }
}

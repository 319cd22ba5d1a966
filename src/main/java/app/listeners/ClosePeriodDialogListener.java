/*
 * Click listener that cancels the dialog held by the fragment's dialogBuilder, found each time
 * through itemChangeListener.callback.fragment at click time.
 */
package app.listeners;

import android.view.View;

public class ClosePeriodDialogListener implements View.OnClickListener {
    public final CalendarItemChangeListener itemChangeListener;

    public ClosePeriodDialogListener(CalendarItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    @Override
    public void onClick(View v) {
        itemChangeListener.callback.fragment.dialogBuilder.dialog.cancel();
    }
}

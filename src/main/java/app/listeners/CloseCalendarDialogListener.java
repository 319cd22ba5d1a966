/*
 * Cancels the fragment's shared dialog on click, reaching it through the item-change listener's
 * callback chain instead of holding the dialog itself.
 */
package app.listeners;

import android.view.View;

public class CloseCalendarDialogListener implements View.OnClickListener {
    public final CalendarItemChangeListener itemChangeListener;

    public CloseCalendarDialogListener(CalendarItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    @Override
    public void onClick(View v) {
        itemChangeListener.callback.fragment.dialogBuilder.dialog.cancel();
    }
}

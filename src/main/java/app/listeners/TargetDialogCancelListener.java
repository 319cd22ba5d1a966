package app.listeners;

import android.view.View;

/**
 * Cancels the calendar fragment's shared dialog reached through the holder's callback.
 */
public class TargetDialogCancelListener implements View.OnClickListener {
    private final CalendarItemListener holder;

    public TargetDialogCancelListener(CalendarItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.callback.fragment.dialogBuilder.dialog.cancel();
    }
}

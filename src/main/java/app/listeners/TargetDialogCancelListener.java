package app.listeners;

import android.view.View;

/**
 * Cancels the confirm dialog reached through the holder's owner chain.
 */
public class TargetDialogCancelListener implements View.OnClickListener {
    private final CalendarItemListener holder;

    public TargetDialogCancelListener(CalendarItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.parent.confirmDialog.dialog.cancel();
    }
}

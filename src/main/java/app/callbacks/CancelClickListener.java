/*
 * Closes the add-task activity's open dialog when its cancel view is tapped, reading the dialog
 * from the activity at click time instead of holding a reference to it.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.AddTaskActivity;

public class CancelClickListener implements View.OnClickListener {
    public final AddTaskActivity activity;

    public CancelClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dialog.cancel();
    }
}

/*
 * Each time the selected-dates dialog is dismissed, reads every stored selected date through the
 * activity's DAO and rebuilds the days row text from their titles.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.R;

import java.util.List;

import app.cache.multidelete.TaskDaoImpl;

/**
 * When the selected-days dialog closes, the days row shows the stored dates again: the single date,
 * or the dates joined by commas, or the "select dates" prompt when none is left.
 */
public class AddTaskDialogDismissListener implements DialogInterface.OnDismissListener {
    public final AddTaskActivity activity;

    public AddTaskDialogDismissListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // getDao must return a TaskDaoImpl or this cast throws; reading the dates again on every
        // dismiss picks up any that were added or removed in the dialog.
        List<TargetSelectedDateDaysModel> dates = ((TaskDaoImpl) activity.database.getDao()).getAllSelectedDates();
        if (dates.size() == 0) {
            activity.text_days.setText(activity.getString(R.string.select_dates));
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dates.size(); i++) {
            // The separator goes before every title except the first, so the titles Mon and Wed
            // give "Mon , Wed", and a single date is shown on its own.
            if (i > 0) {
                builder.append(" , ");
            }
            builder.append(dates.get(i).getTitle());
        }
        activity.text_days.setText(builder.toString());
    }
}

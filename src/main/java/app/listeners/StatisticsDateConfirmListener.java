/*
 * Applies the date chosen in the statistics date dialog once it is confirmed. It reads the year,
 * month and day that the calendar change listener stored on the fragment, closes the dialog and
 * shows the date as yyyy/MM/dd. With a host activity, it either shows the offline state with a
 * retry button, or sets fragment.Date from the date text and reloads statistics for categories
 * below 4. The shared Calendar is overwritten with the chosen date.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StatisticsDateConfirmListener implements ConfirmDialog.ConfirmListener {
    public final StatisticsFragment fragment;
    public final Calendar calendar;
    public final RelativeLayout layout;

    public StatisticsDateConfirmListener(
            StatisticsFragment fragment,
            Calendar calendar,
            RelativeLayout layout
    ) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.layout = layout;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        String weekday = new SimpleDateFormat("EEEE", new Locale("en"))
                .format(new Date(fragment.defaultYear, fragment.defaultMonth, fragment.defaultDay - 1));

        fragment.dialogHelper.dialog.cancel();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // Calendar.set takes the zero-based month as stored, and the formatter pads, so month 2,
        // day 5 show as ".../03/05", unlike the unpadded preference string.
        calendar.set(fragment.defaultYear, fragment.defaultMonth, fragment.defaultDay);
        String name = formatter.format(calendar.getTime());

        if (!name.equals(fragment.getTodayDateKey())) {
            fragment.txtDate.setText(name);
        } else {
            fragment.txtDate.setText(fragment.getTodayDateKey());
        }

        fragment.dialogHelper.dialog.cancel();

        if (fragment.activity != null) {
            // When offline, the legend, both charts, the progress bar and the empty text are
            // hidden, the retry button is shown, and no reload is made.
            if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                fragment.loadingHelper.showMessage(
                        fragment.activity,
                        layout,
                        fragment.getString(R.string.pls_check_network)
                );

                fragment.recyclerView_legend.setVisibility(View.INVISIBLE);
                fragment.chart.setVisibility(View.GONE);
                fragment.chart2.setVisibility(View.GONE);
                fragment.progressBar13.setVisibility(View.INVISIBLE);
                fragment.btnTry.setVisibility(View.VISIBLE);
                fragment.empty_textView_statistics.setVisibility(View.INVISIBLE);
                fragment.btnTry.setVisibility(View.VISIBLE);
            } else {
                // getTodayDate() is a different call from getTodayDateKey() above. If the text
                // does not match it, everything before the first comma, with spaces removed,
                // becomes Date: "A B, C" gives "AB", and text with no comma is used whole.
                if (fragment.txtDate.getText().toString().equals(fragment.getTodayDate())) {
                    fragment.Date = fragment.getTodayDate();
                } else {
                    String[] parts = fragment.txtDate.getText().toString().split(",");
                    fragment.Date = parts[0].replace(" ", "");
                }

                // Categories 4 and above are left without a reload here.
                if (fragment.category < 4) {
                    fragment.loadStatistics(
                            fragment.category,
                            fragment.doneFilter,
                            fragment.Date,
                            ""
                    );
                }
            }
        }
    }
}

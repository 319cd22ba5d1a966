/*
 * Confirm handler for the statistics filter dialog. It turns the four switches into the fragment's
 * category and derives the date key from the date label. It then requests statistics for
 * categories 1 to 3, closes the dialog, and updates the category label and which containers are
 * visible. Offline, it shows a snackbar and a retry button instead and leaves the dialog open;
 * with a null activity it does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class StatisticsFilterListener implements ConfirmDialog.ConfirmListener {
    public final StatisticsFragment fragment;
    public final RelativeLayout container;
    public final SwitchCompat allSwitch;
    public final SwitchCompat targetSwitch;
    public final SwitchCompat doitSwitch;
    public final SwitchCompat overviewSwitch;

    public StatisticsFilterListener(StatisticsFragment fragment, RelativeLayout container,
                             SwitchCompat allSwitch, SwitchCompat targetSwitch,
                             SwitchCompat doitSwitch, SwitchCompat overviewSwitch) {
        this.fragment = fragment;
        this.container = container;
        this.allSwitch = allSwitch;
        this.targetSwitch = targetSwitch;
        this.doitSwitch = doitSwitch;
        this.overviewSwitch = overviewSwitch;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        Activity activity = fragment.activity;
        if (activity != null) {
            if (app.network.NetworkUtils.isNetworkAvailable(activity)) {
                // The first checked switch wins, in the order all, target, doit, overview, giving
                // categories 1 to 4; with none checked the fragment keeps its previous category.
                if (allSwitch.isChecked()) {
                    fragment.category = 1;
                } else if (targetSwitch.isChecked()) {
                    fragment.category = 2;
                } else if (doitSwitch.isChecked()) {
                    fragment.category = 3;
                } else if (overviewSwitch.isChecked()) {
                    fragment.category = 4;
                }

                // The label holds either the today key, which is replaced by getTodayDate(), or a
                // text whose part before the first comma, with all spaces removed, becomes the
                // date. Example: "a b, c" gives "ab".
                if (fragment.txtDate.getText().toString().equals(fragment.getTodayDateKey())) {
                    fragment.Date = fragment.getTodayDate();
                } else {
                    String strDts = fragment.txtDate.getText().toString();
                    String[] dateSplit = strDts.split(",");
                    // Text with no comma is used whole, minus its spaces, since split then returns
                    // a single element.
                    fragment.Date = (dateSplit[0].replace(" ", ""));
                }

                // The overview category loads nothing here; it only switches containers below.
                if (fragment.category < 4) {
                    fragment.loadStatistics(fragment.category, fragment.doneFilter, fragment.Date, "");
                }
                // Cancelled only after loadStatistics has been called, so the request is already
                // started when the dialog closes.
                dialog.cancel();
                // Categories 1 to 3 show the date label and statistics container and hide the
                // overview one; category 4 does the reverse.
                if (fragment.category == 1) {
                    fragment.categoryAll = fragment.getString(R.string.pie_all);
                    fragment.txtDate.setVisibility(View.VISIBLE);
                    fragment.r_container_statistics.setVisibility(View.VISIBLE);
                    fragment.r_container_overview.setVisibility(View.INVISIBLE);
                } else if (fragment.category == 2) {
                    fragment.categoryAll = fragment.getString(R.string.pie_target);
                    fragment.txtDate.setVisibility(View.VISIBLE);
                    fragment.r_container_statistics.setVisibility(View.VISIBLE);
                    fragment.r_container_overview.setVisibility(View.INVISIBLE);
                } else if (fragment.category == 3) {
                    fragment.categoryAll = fragment.getString(R.string.pie_doit);
                    fragment.txtDate.setVisibility(View.VISIBLE);
                    fragment.r_container_statistics.setVisibility(View.VISIBLE);
                    fragment.r_container_overview.setVisibility(View.INVISIBLE);

                } else if (fragment.category == 4) {
                    fragment.categoryAll = fragment.getString(R.string.overview);
                    fragment.txtDate.setVisibility(View.INVISIBLE);
                    fragment.r_container_statistics.setVisibility(View.INVISIBLE);
                    fragment.r_container_overview.setVisibility(View.VISIBLE);
                }

                fragment.txtCategory.setText(fragment.categoryAll);

                // The pie caption joins the category label and either the done or the define text
                // with a hyphen; for example, category 2 with doneFilter true gives the target
                // label, "-", then the done label.
                if (fragment.doneFilter) {
                    fragment.textView_pie_all_define.setText(fragment.categoryAll + "-" + fragment.getString(R.string.done));
                } else {
                    fragment.textView_pie_all_define.setText(fragment.categoryAll + "-" + fragment.getString(R.string.define));
                }

            } else {
                // Offline path: hides the legend, charts, progress bar and empty text and shows
                // the retry button; category and date are left untouched.
                fragment.loadingHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.pls_check_network));
                fragment.recyclerView_legend.setVisibility(View.INVISIBLE);
                fragment.chart.setVisibility(View.GONE);
                fragment.chart2.setVisibility(View.GONE);
                fragment.progressBar13.setVisibility(View.INVISIBLE);
                fragment.btnTry.setVisibility(View.VISIBLE);
                fragment.empty_textView_statistics.setVisibility(View.INVISIBLE);
            }
        }
    }
}

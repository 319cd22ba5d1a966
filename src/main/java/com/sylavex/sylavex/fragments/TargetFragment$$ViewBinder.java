/*
 * Binds TargetFragment's layout views into its public fields, attaches click handlers to three
 * views, and undoes all of it on unbind. bind creates an InnerUnbinder, and its constructor does
 * every lookup against the given source through the Finder, in layout order. Each required lookup
 * fails when its id is missing, with the description string naming the field or method involved.
 * The three clicked views are kept in fields so that unbind can detach their listeners after
 * nulling the fragment's bound fields. The click handlers read the fragment's appPrefs, activity,
 * messageHelper and activityLayout, which TargetFragment.onCreateView sets up around its bind
 * call.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Activities.TargetHistoryActivity;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;

public class TargetFragment$$ViewBinder<T extends TargetFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned InnerUnbinder is the only handle for releasing these bindings, and calling
        // unbind on it a second time throws.
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends TargetFragment> implements Unbinder {
        public T target;

        public View btnAddTargetView;

        public View btnTryView;

        public View btnHistoryView;

        /**
         * All lookups run here in the constructor, so a layout missing any of these ids fails at
         * bind time rather than at the first click.
         */
        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.recyclerView_target = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView_target'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.btn_add_target, "field 'btn_add_target' and method 'sub1'");
            Button btnAddTarget = (Button) view;
            btnAddTargetView = view;
            // DebouncingOnClickListener forwards a click to doClick and drops further clicks until
            // the main thread has handled the first one, so a double tap launches
            // AddTargetActivity only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Sets the bottom-sheet flag and three target flags in appPrefs before
                    // launching. Request code 1 is the code TargetFragment.onActivityResult checks
                    // to reload the list when AddTargetActivity returns.
                    target.appPrefs.prefs.edit().putBoolean("bottom_sheet_state", true).apply();
                    target.appPrefs.setEditeModeTarget(false);
                    target.appPrefs.setAddTargetFromDoit(false);
                    target.appPrefs.setGoToDoit(false);
                    target.startActivityForResult(new Intent(target.activity, AddTargetActivity.class), 1);
                    target.appPrefs.clearTargetData();
                }
            });
            target.mProgressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'mProgressBar1'", LoadingWavy.class);
            view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub2'");
            target.btnTry = (TextView) view;
            btnTryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The retry text is swapped for the progress indicator first. If the network
                    // check fails, both visibilities are put back and the snackbar is shown;
                    // otherwise loadTargets takes over the indicator.
                    target.btnTry.setVisibility(View.GONE);
                    target.mProgressBar1.setVisibility(View.VISIBLE);
                    Activity activity = target.activity;
                    if (activity != null) {
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            target.messageHelper.showMessage(target.activity, target.activityLayout, target.getString(R.string.pls_check_network));
                            target.btnTry.setVisibility(View.VISIBLE);
                            target.mProgressBar1.setVisibility(View.GONE);
                        } else {
                            // startTabPos is the value given to the fragment's constructor, so a
                            // retry repeats the same kind of load the fragment started with.
                            target.loadTargets(target.startTabPos);
                        }
                    }
                }
            });
            TextView textViewEmpty = finder.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
            target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
            target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
            TextView txtToolbarTitle = finder.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
            target.progressBarFBtn = finder.findRequiredViewAsType(source, R.id.progressBarFBtn, "field 'progressBarFBtn'", LoadingWavy.class);
            view = finder.findRequiredView(source, R.id.r_btn_history, "method 'subCal'");
            btnHistoryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // activity is nulled in TargetFragment.onDetach, so a click arriving after
                    // detach does nothing.
                    if (target.activity != null) {
                        target.startActivity(new Intent(target.activity, TargetHistoryActivity.class));
                    }
                }
            });
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: it is nulled last, so a second unbind fails here
            // before touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerView_target = null;
            target.mProgressBar1 = null;
            target.btnTry = null;
            target.r_empty = null;
            target.swipRefresh = null;
            target.progressBarFBtn = null;

            // The listeners capture target, so they are removed here, and the views stop holding a
            // path back to the fragment.
            btnAddTargetView.setOnClickListener(null);
            btnAddTargetView = null;
            btnTryView.setOnClickListener(null);
            btnTryView = null;
            btnHistoryView.setOnClickListener(null);
            btnHistoryView = null;
            target = null;
        }
    }
}

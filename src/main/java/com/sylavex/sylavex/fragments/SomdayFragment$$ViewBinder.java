/*
 * Fills the fragment's view fields from an inflated view and wires the retry button, the way
 * ButterKnife's generated binders do. `bind` creates a `FragmentUnbinder`, whose constructor does
 * all lookups and sets the click listener. Its `unbind` clears those fields again and drops the
 * listener, so the fragment holds no view references after unbinding.
 */
package com.sylavex.sylavex.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;

public class SomdayFragment$$ViewBinder<T extends SomdayFragment> implements ViewBinder<T> {
    /**
     * Casts the target and hands the whole job to the unbinder's constructor. The returned
     * `Unbinder` is the only handle for clearing the bindings later.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SomdayFragment fragment = (SomdayFragment) target;
        FragmentUnbinder<SomdayFragment> unbinder = new FragmentUnbinder<>(fragment, finder, source);
        return unbinder;
    }

    /**
     * Owns the bound state between bind and unbind. `target` being null marks the bindings as
     * already cleared.
     */
    public static class FragmentUnbinder<T extends SomdayFragment> implements Unbinder {
        public T target;
        public View btnTryView;


        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;


            // `findRequiredViewAsType` throws an `IllegalStateException` naming the field when the
            // id is absent from `source`, so every id here must exist in the layout.
            target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
            target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
            target.progressBar15 = finder.findRequiredViewAsType(source, R.id.progressBar15, "field 'progressBar15'", LoadingWavy.class);
            // One lookup serves both the `btnTry` field and the click listener. The view is also
            // kept in `btnTryView` so `unbind` can detach the listener after the fragment field is
            // nulled.
            View view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
            target.btnTry = (TextView) view;
            btnTryView = view;
            // `DebouncingOnClickListener` drops further clicks until the next frame, so a double
            // tap starts one reload.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.btnTry.setVisibility(View.GONE);
                    target.progressBar15.setVisibility(View.VISIBLE);

                    // With the fragment detached, `activity` is null and nothing below runs, so
                    // the loader stays visible.
                    if (target.activity != null) {
                        if (!NetworkUtils.isNetworkAvailable(target.activity)) {
                            target.messageHelper.showMessage(target.activity, target.activityRoot, target.getString(R.string.pls_check_network));
                            target.progressBar15.setVisibility(View.GONE);
                            target.btnTry.setVisibility(View.VISIBLE);

                        } else {
                            // Same filter and arguments as the fragment's first load: the progress
                            // bar is shown and the list is not cleared.
                            String filter = "someday " + target.getSomedayDateTime();
                            target.loadTasks(filter, target.prefs.getSortTitle(), target.prefs.getSelectedSidebarTitle(), 0, 0);
                        }
                    }
                }
            });

            target.empty_textView_tabsHome = finder.findRequiredViewAsType(source, R.id.empty_textView_tabsHome, "field 'empty_textView_tabsHome'", TextView.class);
            target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
        }

        /**
         * Clears every field the constructor set, then nulls `target`, which makes a second call
         * fail fast.
         */
        @Override
        public void unbind() {
            // A second unbind lands here because the first one nulled `target` as its last step.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.target.recyclerView1 = null;
            this.target.swipRefresh = null;
            this.target.progressBar15 = null;
            this.target.btnTry = null;
            this.target.empty_textView_tabsHome = null;
            this.target.r_empty = null;

            // Removing the listener drops the anonymous class's reference to the fragment held by
            // the button.
            this.btnTryView.setOnClickListener(null);
            this.btnTryView = null;
            this.target = null;
        }
    }
}

/*
 * Binds TodayFragment's views to its public fields, wires two click handlers and loads a string
 * array resource. Unbinding clears the fields and detaches the listeners. bind takes Resources
 * from the finder's context and passes everything to the unbinder's constructor, which does every
 * lookup at once. The retry handler reloads today's list through call0 when the network is up. The
 * empty-state add-task handler resets the add-task dialog preferences and asks the server for the
 * user's basic form info. Each binding can be unbound only once.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.content.res.Resources;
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

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.listeners.TodayFormInfoCallback;

import retrofit2.Call;

public class TodayFragment$$ViewBinder<T extends TodayFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // Resources are needed only for the list_PostPone array read at the end of the
        // constructor.
        final Resources res = finder.getContext(source).getResources();
        return new TodayFragmentUnbinder<>(target, finder, source, res);
    }
    /**
     * Keeps the target and the two clickable views so that unbind can detach their listeners after
     * it has nulled the target's fields.
     */
    public static class TodayFragmentUnbinder<T extends TodayFragment> implements Unbinder {
        public T target;

        public View viewBtnTry;

        public View viewBtnAddTaskEmpty;

        public TodayFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
            this.target = target;
            // findRequiredView* calls fail at bind time if the layout lacks the id, so every field
            // bound here must exist in today_fragment.
            target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
            target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
            target.progressBar13 = finder.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", LoadingWavy.class);
            View view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
            target.btnTry = (TextView) view;
            viewBtnTry = view;
            // ButterKnife's debouncing listener drops a second click that arrives before the first
            // one has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    TodayFragment fragment = target;
                    // The loader replaces the retry button before the network check, and the
                    // no-network branch swaps them back.
                    fragment.btnTry.setVisibility(View.GONE);
                    fragment.progressBar13.setVisibility(View.VISIBLE);
                    Activity activity = fragment.activity;
                    // After onDetach the activity is null, and the click then only leaves the
                    // loader showing.
                    if (activity != null) {
                        if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                            fragment.h.showMessage(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
                            fragment.progressBar13.setVisibility(View.GONE);
                            fragment.btnTry.setVisibility(View.VISIBLE);
                            fragment.r_empty.setVisibility(View.GONE);
                            fragment.recyclerView1.setAdapter(null);
                        } else {
                            // showRet 0 keeps the loader visible during the request, and status 0
                            // keeps the current adapter until the reply arrives.
                            fragment.call0("today " + fragment.getCurrentDayLabel(), fragment.appPrefs.getSortTitle(),
                                    fragment.appPrefs.getSelectedSidebarTitle(), 0, 0);
                        }
                    }
                }
            });
            target.empty_textView_tabsHome = finder.findRequiredViewAsType(source, R.id.empty_textView_tabsHome, "field 'empty_textView_tabsHome'", TextView.class);
            target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
            target.progressBarBtn = finder.findRequiredViewAsType(source, R.id.progressBarBtn, "field 'progressBarBtn'", LoadingWavy.class);
            View addTaskView = finder.findRequiredView(source, R.id.btn_add_task_empty, "field 'btn_add_task_empty' and method 'sub2'");
            target.btn_add_task_empty = (Button) addTaskView;
            viewBtnAddTaskEmpty = addTaskView;
            addTaskView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    TodayFragment fragment = target;
                    // Restores the add-task dialog defaults before asking the server: tab 0, empty
                    // tab titles, zero main and ideal times, priority 1, and add mode rather than
                    // edit mode.
                    fragment.appPrefs.setTabPos(0);
                    fragment.appPrefs.setTabPosDialog(0);
                    fragment.appPrefs.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
                    fragment.appPrefs.prefs.edit().putString("tab_title1_dialog_tab", "").apply();
                    fragment.appPrefs.setMaintimeNump0Tab(0);
                    fragment.appPrefs.setMaintimeNump1Tab(0);
                    fragment.appPrefs.setIdealtimeNump0Tab(0);
                    fragment.appPrefs.setIdealtimeNump1Tab(0);
                    fragment.appPrefs.setPriorityDialogTab(1);
                    fragment.appPrefs.setEditOrAdd(false);
                    if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                        fragment.h.showMessage(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
                        fragment.btn_add_task_empty.setVisibility(View.VISIBLE);
                        fragment.progressBarBtn.setVisibility(View.INVISIBLE);
                    } else {
                        Button btn_add_task_empty = fragment.btn_add_task_empty;
                        LoadingWavy progressBarBtn = fragment.progressBarBtn;
                        // Null checks guard the local copies, because the enqueued callback
                        // receives them directly.
                        if (btn_add_task_empty != null) {
                            btn_add_task_empty.setVisibility(View.INVISIBLE);
                        }
                        if (progressBarBtn != null) {
                            progressBarBtn.setVisibility(View.VISIBLE);
                        }
                        // The call is stored in call2_ on the fragment. TodayFormInfoCallback
                        // receives the button, the loader and the value 2 so it can restore them
                        // when the reply comes.
                        Call<CheckBasicFormInfoResponseModel> formInfoCall = fragment.apiService.checkBasicTimeInfo(fragment.appPrefs.getUserId());
                        fragment.call2_ = formInfoCall;
                        if (formInfoCall != null) {
                            formInfoCall.enqueue(new TodayFormInfoCallback(fragment, btn_add_task_empty, progressBarBtn, 2));
                        }
                    }
                }
            });
            // The array is read from resources once per bind, and unbind does not clear it.
            target.list_PostPone = res.getStringArray(R.array.list_PostPone);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same binding fails here instead of dereferencing null views.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.recyclerView1 = null;
            target.swipRefresh = null;
            target.progressBar13 = null;
            target.btnTry = null;
            target.empty_textView_tabsHome = null;
            target.r_empty = null;
            target.progressBarBtn = null;
            target.btn_add_task_empty = null;
            // The stored view references let listeners be removed even though target.btnTry and
            // target.btn_add_task_empty were already nulled above.
            viewBtnTry.setOnClickListener(null);
            viewBtnTry = null;
            viewBtnAddTaskEmpty.setOnClickListener(null);
            viewBtnAddTaskEmpty = null;
            this.target = null;
        }
    }
}

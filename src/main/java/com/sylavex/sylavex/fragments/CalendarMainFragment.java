package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import b.n.b.m;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;

import app.adapters.TabPagerAdapter;
import app.dialogs.AppPrefs;

/**
 * Hosts two tabs, calendar and list, and restores the last selected tab from preferences.
 */
public class CalendarMainFragment extends m {
    public Activity activity;

    public AppPrefs preferenceHelper;
    public TabPagerAdapter pagerAdapter;

    //views
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public void O(Activity activity) {
        // mark the lifecycle callback as called
        M = true;
        // Cached so the UI-thread work and the tab listener can reach the activity; it is cleared
        // on detach.
        this.activity = activity;
    }

    @Override
    public void Y() {
        // mark the lifecycle callback as called
        M = true;
        this.activity = null;
    }


    @Override
    public View V(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_main, container, false);

        // Binding and adapter setup happen only while attached; otherwise the inflated view is
        // returned with unbound fields.
        if (activity != null) {
            ButterKnife.bind(this, view);

            preferenceHelper = new AppPrefs(activity);

            // The background thread only posts back to the UI thread, so all adapter and tab work
            // still runs on the main thread after the current layout pass.
            new Thread() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Create an adapter that knows which fragment should be shown on each page
                            pagerAdapter = new TabPagerAdapter(m());
                            // Fragment and title lists must stay in the same order, since page
                            // index i takes title i.
                            pagerAdapter.fragmentList.add(new CalendarFragment());
                            pagerAdapter.titleList.add(G(R.string.calender));
                            pagerAdapter.fragmentList.add(new ListFragment());
                            pagerAdapter.titleList.add(G(R.string.list));

                            // Set the adapter onto the view pager
                            viewPager.setAdapter(pagerAdapter);

                            tablayout.setupWithViewPager(viewPager);
                            // Saving the pager state is turned off, so the selected page comes
                            // only from the stored preference below.
                            viewPager.setSaveEnabled(false);

                            //set tab LTR in RTL lang
                            tablayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                            // Only stored values 0 and 1 select a tab; any other value leaves the
                            // default selection.
                            if (preferenceHelper.sharedPreferences.getInt("tab_cal_pos_state", 0) == 0) {
                                tablayout.g(0).a();
                            } else if (preferenceHelper.sharedPreferences.getInt("tab_cal_pos_state", 0) == 1) {
                                tablayout.g(1).a();
                            }

                            //listen to page navigation changes
                            TabLayout.d_2 tabListener = new TabLayout.d_2() {
                                @Override
                                public void c(TabLayout.g_2 tab) {
                                    // IllegalStateException is only logged, so a failed preference
                                    // or view update does not crash tab switching.
                                    try {
                                        //tab selected
                                        activity.findViewById(R.id.menuLongPressTasks).setVisibility(View.GONE);
                                        preferenceHelper.setLongPress(false);
                                        // Stores the tab position so the next view creation
                                        // reopens the same tab.
                                        preferenceHelper.setTabCalPos(tab.d);
                                    } catch (IllegalStateException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void a(TabLayout.g_2 tab) {

                                }

                                @Override
                                public void b(TabLayout.g_2 tab) {

                                }
                            };
                            // Guards against adding the same listener object twice to the listener
                            // list.
                            if (!tablayout.P.contains(tabListener)) {
                                tablayout.P.add(tabListener);
                            }
                        }
                    });
                }
            }.start();

        }

        return view;
    }

}

/*
 * Hosts two tabs, a calendar page and a list page, in a ViewPager driven by a TabLayout. onAttach
 * and onDetach keep the hosting activity reference, and onCreateView does its setup only while
 * that reference is set. Setup binds the views, creates the preferences helper, and then performs
 * the pager and tab work on the UI thread through a short-lived thread. The first selected tab
 * comes from the stored "tab_cal_pos_state" preference. Each later selection writes its position
 * back and resets the long-press state.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;

import app.adapters.TabPagerAdapter;
import app.dialogs.AppPrefs;

public class CalendarMainFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach. When it is null, onCreateView returns the inflated
     * view without binding or building the pager.
     */
    public Activity activity;

    public AppPrefs preferenceHelper;
    public TabPagerAdapter pagerAdapter;

    //views
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public void onAttach(Activity activity) {
        // mark the lifecycle callback as called
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        // mark the lifecycle callback as called
        super.onDetach();
        this.activity = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_main, container, false);

        // Without an activity, tablayout and viewPager stay unbound and the tabs are never
        // created.
        if (activity != null) {
            ButterKnife.bind(this, view);

            preferenceHelper = new AppPrefs(activity);

            // The thread only posts a Runnable with runOnUiThread, so every adapter and view call
            // below runs on the UI thread, after onCreateView has already returned the view.
            new Thread() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Create an adapter that knows which fragment should be shown on each page
                            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
                            // Fragments and titles are added in pairs, so position 0 is the
                            // calendar page and position 1 is the list page. These are the
                            // positions stored in the preference.
                            pagerAdapter.fragments.add(new CalendarFragment());
                            pagerAdapter.titles.add(getString(R.string.calender));
                            pagerAdapter.fragments.add(new ListFragment());
                            pagerAdapter.titles.add(getString(R.string.list));

                            // Set the adapter onto the view pager
                            viewPager.setAdapter(pagerAdapter);

                            // setupWithViewPager builds the tabs from the adapter's titles, so it
                            // must come after setAdapter.
                            tablayout.setupWithViewPager(viewPager);
                            // With state saving turned off, the pager does not restore its own
                            // page; the stored tab position is used to pick the page.
                            viewPager.setSaveEnabled(false);

                            //set tab LTR in RTL lang
                            tablayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                            // A stored 0 selects the first tab and a stored 1 selects the second.
                            // Any other value leaves the current selection as it is.
                            if (preferenceHelper.prefs.getInt("tab_cal_pos_state", 0) == 0) {
                                tablayout.getTabAt(0).select();
                            } else if (preferenceHelper.prefs.getInt("tab_cal_pos_state", 0) == 1) {
                                tablayout.getTabAt(1).select();
                            }

                            //listen to page navigation changes
                            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    // An IllegalStateException from these steps is only printed,
                                    // and the tab selection itself stands.
                                    try {
                                        //tab selected
                                        activity.findViewById(R.id.menuLongPressTasks).setVisibility(View.GONE);
                                        preferenceHelper.setLongPress(false);
                                        // Saving the position lets the next onCreateView reopen
                                        // the same tab.
                                        preferenceHelper.setTabCalPos(tab.getPosition());
                                    } catch (IllegalStateException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }
                            };
                            // The listener is added after the initial select, so restoring the
                            // saved tab neither hides the menu nor writes the preference again.
                            tablayout.addOnTabSelectedListener(tabListener);
                        }
                    });
                }
            }.start();

        }

        return view;
    }

}

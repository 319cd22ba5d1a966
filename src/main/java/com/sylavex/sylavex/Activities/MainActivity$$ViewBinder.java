/*
 * Connects MainActivity's layout to the activity. It looks up views by id, stores some of them in
 * the activity's public fields, and attaches click listeners that forward taps to the activity's
 * sub0 to sub16 handlers. bind only casts the target and hands everything to a new Binding, whose
 * constructor performs every lookup in one pass. The Binding keeps its own reference to each view
 * that got a listener, because unbind needs them to detach those listeners after it has nulled the
 * activity's fields. The expected sequence is one bind, then at most one unbind; a second unbind
 * throws IllegalStateException.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * bind does not use T; it infers the Binding's type argument from the cast to MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target that is not a MainActivity fails here with ClassCastException before any view
        // is looked up.
        MainActivity activity = (MainActivity) target;
        // The returned Unbinder is the caller's only handle for releasing the views. source is
        // whatever the Finder resolves ids against, and it is passed through unchanged.
        return new Binding<>(activity, finder, source);
    }

    /**
     * Holds the bound activity plus one View for each click-bound id. All of these fields are
     * non-null from the end of the constructor until unbind runs.
     */
    public static class Binding<T extends MainActivity> implements Unbinder {
        /**
         * Also serves as the cleared marker: unbind sets it to null last and refuses to run again
         * once it is null.
         */
        public T target;

        /**
         * Each of these fields stores a view that received a listener, so unbind can call
         * setOnClickListener(null) on exactly the views the constructor touched.
         */
        public View reagV_MenuCloseMenu1View;
        public View reagPoolMenu1View;
        public View reagSettingMenu1View;
        public View reagPlansMenu1View;
        public View reagGuideMenu1View;
        public View reagYourIdeaMenu1View;
        public View reagReportProblemMenu1View;
        public View reagInviteFriendMenu1View;
        public View reagAboutUsMenu1View;
        public View reagLogOutView;
        public View btnTryView;
        public View menuUserDataView;
        public View bottomNavigationHomeLayoutView;
        public View bottomNavigationTargetLayoutView;
        public View bottomNavigationStatisticsLayoutView;
        public View bottomNavigationPoolLayoutView;
        public View addTaskLayoutView;

        /**
         * Lookups run from top to bottom. If a required id is missing or has the wrong type, the
         * Finder throws, so construction stops at that point and no Binding is returned, while
         * activity fields assigned before that point stay set.
         */
        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType resolves the id and casts it to the given class. The quoted
            // text names the field in the error raised when the id is absent or has another type.
            target.r_activityMain = finder.findRequiredViewAsType(source, R.id.r_activityMain, "field 'r_activityMain'", FrameLayout.class);
            View view;
            // Results kept only in the local view act as presence and type checks on the layout.
            // The activity gets no field for container_main, menuLongPressTasks, the info icons,
            // the menu labels and icons, navigationView1, the logout icon and label, or the three
            // FAB progress bars.
            view = finder.findRequiredViewAsType(source, R.id.container_main, "field 'container_main'", FrameLayout.class);

            view = finder.findRequiredViewAsType(source, R.id.menuLongPressTasks, "field 'menuLongPressTasks'", LinearLayout.class);

            // These four bottom bar icons are the ones whose drawables MainActivity.updateNavIcons
            // swaps.
            target.imageHome = finder.findRequiredViewAsType(source, R.id.imageHome, "field 'imageHome'", ImageView.class);
            target.imageTarget = finder.findRequiredViewAsType(source, R.id.imageTarget, "field 'imageTarget'", ImageView.class);
            target.imageStatistics = finder.findRequiredViewAsType(source, R.id.imageStatistics, "field 'imageStatistics'", ImageView.class);
            target.imagePool = finder.findRequiredViewAsType(source, R.id.imagePool, "field 'imagePool'", ImageView.class);

            view = finder.findRequiredViewAsType(source, R.id.info_close, "field 'info_close'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.info_delete, "field 'info_delete'", ImageView.class);
            target.bottom_navigation1 = finder.findRequiredViewAsType(source, R.id.bottom_navigation1, "field 'bottom_navigation1'", RelativeLayout.class);

            view = finder.findRequiredViewAsType(source, R.id.navigationView1, "field 'navigationView1'", NavigationView.class);
            // findRequiredView returns a plain View. The description names both the field and the
            // handler, so a failure message points at both bindings.
            view = finder.findRequiredView(source, R.id.r_imageCloseMenu, "field 'r_imageCloseMenu' and method 'sub6'");
            // The cast throws ClassCastException if r_imageCloseMenu is not a RelativeLayout; the
            // value kept is still the same view object.
            view = (RelativeLayout) view;
            reagV_MenuCloseMenu1View = view;
            // ButterKnife's DebouncingOnClickListener ignores clicks while its shared enabled flag
            // is off and switches the flag back on through a posted runnable. A rapid double tap
            // therefore reaches sub6 only once, and a tap on another debounced view in the same
            // instant is dropped as well.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    // target is the constructor's final parameter and the anonymous listener
                    // captures it, so the view keeps the activity reachable until unbind removes
                    // the listener.
                    target.sub6(view);
                }
            });
            // imageProfile, txtName and txtEmail make up the drawer header. MainActivity switches
            // its visibility among profile, progress bar and retry button.
            target.imageProfile = finder.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", MyCImgView1.class);
            target.txtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
            target.txtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
            // Every drawer menu row follows the same pattern as r_imageCloseMenu: a required
            // lookup, a RelativeLayout cast check, a stored reference, and a debounced listener
            // that calls the row's own handler.
            view = finder.findRequiredView(source, R.id.r_pool1, "field 'r_pool1' and method 'sub7'");
            view = (RelativeLayout) view;
            reagPoolMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub7(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtPool, "field 'image_txtPool'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtPool, "field 'txtPool'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_setting1, "field 'r_setting1' and method 'sub8'");
            view = (RelativeLayout) view;
            reagSettingMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub8(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtSetting, "field 'image_txtSetting'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_plans1, "field 'r_plans1' and method 'sub9'");
            view = (RelativeLayout) view;
            reagPlansMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub9(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtPlans, "field 'image_txtPlans'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtPlans, "field 'txtPlans'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_guide1, "field 'r_guide1' and method 'sub10'");
            view = (RelativeLayout) view;
            reagGuideMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub10(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtGuide, "field 'image_txtGuide'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtGuide, "field 'txtGuide'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_yourIdea1, "field 'r_yourIdea1' and method 'sub11'");
            view = (RelativeLayout) view;
            reagYourIdeaMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub11(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtYourIdea, "field 'image_txtYourIdea'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtYourIdea, "field 'txtYourIdea'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_reportProblem1, "field 'r_reportProblem1' and method 'sub12'");
            view = (RelativeLayout) view;
            reagReportProblemMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub12(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtReportProblem, "field 'image_txtReportProblem'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtReportProblem, "field 'txtReportProblem'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_inviteFriend1, "field 'r_inviteFriend1' and method 'sub13'");
            view = (RelativeLayout) view;
            reagInviteFriendMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub13(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtInviteFriend, "field 'image_txtInviteFriend'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtInviteFriend, "field 'txtInviteFriend'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_aboutUs1, "field 'r_aboutUs1' and method 'sub14'");
            view = (RelativeLayout) view;
            reagAboutUsMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub14(view);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.image_txtAboutUs, "field 'image_txtAboutUs'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtAboutUs, "field 'txtAboutUs'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_LogOut, "field 'r_LogOut' and method 'sub15'");
            // Unlike the other menu rows, r_LogOut is also written to the activity, which hides
            // the row while a logout request runs.
            target.r_LogOut = (RelativeLayout) view;
            reagLogOutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub15(view);
                }
            });

            // progressBarLogout and progressBarHeader go to the activity without a cast, because
            // findRequiredViewAsType already returns LoadingWavy.
            target.progressBarLogout = finder.findRequiredViewAsType(source, R.id.progressBarLogout, "field 'progressBarLogout'", LoadingWavy.class);
            view = finder.findRequiredViewAsType(source, R.id.imageLogout, "field 'imageLogout'", ImageView.class);
            view = finder.findRequiredViewAsType(source, R.id.txtLogout, "field 'txtLogout'", TextView.class);
            target.progressBarHeader = finder.findRequiredViewAsType(source, R.id.progressBarHeader, "field 'progressBarHeader'", LoadingWavy.class);
            // btnTry both fills an activity field as a TextView and forwards its clicks to sub0.
            view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub0'");
            target.btnTry = (TextView) view;
            btnTryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub0(view);
                }
            });

            // r_tasks through l_fabMenu make up the floating add menu. MainActivity colors it in
            // onCreate and hides it on every tab switch.
            target.r_tasks = finder.findRequiredViewAsType(source, R.id.r_tasks, "field 'r_tasks'", RelativeLayout.class);
            target.r_checklist = finder.findRequiredViewAsType(source, R.id.r_checklist, "field 'r_checklist'", RelativeLayout.class);
            target.textview_tasks = finder.findRequiredViewAsType(source, R.id.textview_tasks, "field 'textview_tasks'", TextView.class);
            target.textview_checklist = finder.findRequiredViewAsType(source, R.id.textview_checklist, "field 'textview_checklist'", TextView.class);
            target.fab1_tasks = finder.findRequiredViewAsType(source, R.id.fab1_tasks, "field 'fab1_tasks'", FloatingActionButton.class);
            target.fab1_checklist = finder.findRequiredViewAsType(source, R.id.fab1_checklist, "field 'fab1_checklist'", FloatingActionButton.class);
            target.l_fabMenu = finder.findRequiredViewAsType(source, R.id.l_fabMenu, "field 'l_fabMenu'", LinearLayout.class);
            view = finder.findRequiredViewAsType(source, R.id.progressBarFBtn, "field 'progressBarFBtn'", LoadingWavy.class);

            view = finder.findRequiredViewAsType(source, R.id.progressBarFBtn1, "field 'progressBarFBtn1'", LoadingWavy.class);

            view = finder.findRequiredViewAsType(source, R.id.progressBarFBtn2, "field 'progressBarFBtn2'", LoadingWavy.class);

            // From here on, ids are bound only for clicks. The description names just the method,
            // and the activity receives no field for these views.
            view = finder.findRequiredView(source, R.id.r_menu_userdata, "method 'sub16'");
            menuUserDataView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub16(view);
                }
            });

            // The four bottom bar containers map to sub1 through sub4 in the order home, target,
            // statistics, pool.
            view = finder.findRequiredView(source, R.id.r_imageHome, "method 'sub1'");
            bottomNavigationHomeLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub1(view);
                }
            });

            view = finder.findRequiredView(source, R.id.r_imageTarget, "method 'sub2'");
            bottomNavigationTargetLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub2(view);
                }
            });

            view = finder.findRequiredView(source, R.id.r_imageStatistics, "method 'sub3'");
            bottomNavigationStatisticsLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub3(view);
                }
            });

            view = finder.findRequiredView(source, R.id.r_imagePool, "method 'sub4'");
            bottomNavigationPoolLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub4(view);
                }
            });

            // addTaskBtn forwards its taps to sub5.
            view = finder.findRequiredView(source, R.id.addTaskBtn, "method 'sub5'");
            addTaskLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.sub5(view);
                }
            });

        }

        /**
         * Reverses the constructor in three steps: activity fields, then listeners, then the
         * target reference. Each stored view is dereferenced, so this relies on a constructor that
         * ran to completion.
         */
        @Override public void unbind() {
            T target = this.target;
            // Reading into a local lets one check guard the whole method. A second call finds null
            // and throws instead of touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Only the fields that the constructor assigned are nulled. After this point, those
            // activity fields read as null.
            target.r_activityMain = null;
            target.imageHome = null;
            target.imageTarget = null;
            target.imageStatistics = null;
            target.imagePool = null;
            target.bottom_navigation1 = null;
            target.imageProfile = null;
            target.txtName = null;
            target.txtEmail = null;
            target.r_LogOut = null;
            target.progressBarLogout = null;
            target.progressBarHeader = null;
            target.btnTry = null;
            target.r_tasks = null;
            target.r_checklist = null;
            target.textview_tasks = null;
            target.textview_checklist = null;
            target.fab1_tasks = null;
            target.fab1_checklist = null;
            target.l_fabMenu = null;

            // Removing each listener drops the activity reference that the view held through the
            // listener. Nulling the Binding's field then drops the Binding's hold on the view.
            reagV_MenuCloseMenu1View.setOnClickListener(null);
            reagV_MenuCloseMenu1View = null;
            reagPoolMenu1View.setOnClickListener(null);
            reagPoolMenu1View = null;
            reagSettingMenu1View.setOnClickListener(null);
            reagSettingMenu1View = null;
            reagPlansMenu1View.setOnClickListener(null);
            reagPlansMenu1View = null;
            reagGuideMenu1View.setOnClickListener(null);
            reagGuideMenu1View = null;
            reagYourIdeaMenu1View.setOnClickListener(null);
            reagYourIdeaMenu1View = null;
            reagReportProblemMenu1View.setOnClickListener(null);
            reagReportProblemMenu1View = null;
            reagInviteFriendMenu1View.setOnClickListener(null);
            reagInviteFriendMenu1View = null;
            reagAboutUsMenu1View.setOnClickListener(null);
            reagAboutUsMenu1View = null;
            reagLogOutView.setOnClickListener(null);
            reagLogOutView = null;
            btnTryView.setOnClickListener(null);
            btnTryView = null;
            menuUserDataView.setOnClickListener(null);
            menuUserDataView = null;
            bottomNavigationHomeLayoutView.setOnClickListener(null);
            bottomNavigationHomeLayoutView = null;
            bottomNavigationTargetLayoutView.setOnClickListener(null);
            bottomNavigationTargetLayoutView = null;
            bottomNavigationStatisticsLayoutView.setOnClickListener(null);
            bottomNavigationStatisticsLayoutView = null;
            bottomNavigationPoolLayoutView.setOnClickListener(null);
            bottomNavigationPoolLayoutView = null;
            addTaskLayoutView.setOnClickListener(null);
            addTaskLayoutView = null;

            // Cleared last, so if any step above throws, target stays set and unbind can be called
            // again.
            this.target = null;
        }
    }
}

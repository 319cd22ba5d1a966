/*
 * Binds the edit-profile screen's views and click handlers onto an EditImageProfileActivity and
 * undoes that binding later. bind builds an EditImageProfileUnbinder. Its constructor looks up
 * each view by id in the source, stores some in the activity's fields, and wires three debounced
 * click listeners to the activity's sub1, sub0 and sub00. unbind then clears those activity fields
 * and listeners, so it must run after the constructor and at most once.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * T is declared but unused by bind. It casts target to EditImageProfileActivity, so a target of
 * any other class fails with a ClassCastException before any view is looked up.
 */
public class EditImageProfileActivity$$ViewBinder<T extends EditImageProfileActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder viewFinder, Object target, Object source) {
        return new EditImageProfileUnbinder(
                (EditImageProfileActivity) target, viewFinder, source);
    }

    /**
     * Holds the bound activity and the three clickable views so that unbind can detach their
     * listeners. A null target marks the bindings as already cleared.
     */
    public static class EditImageProfileUnbinder<T extends EditImageProfileActivity> implements Unbinder {

        public T target;
        public View btn_change_profile;
        public View btn_Done;
        public View r_btn_back;

        public EditImageProfileUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The description string is only used in the error ButterKnife raises when the id is
            // missing or the view has another type, so the layout must contain every id looked up
            // here.
            target.image_userProfile = finder.findRequiredViewAsType(source, R.id.image_userProfile, "field 'image_userProfile'", MyCImgView1.class);
            View view_btn_change_profile = finder.findRequiredView(source, R.id.btn_change_profile, "field 'btn_change_profile' and method 'sub1'");
            btn_change_profile = view_btn_change_profile;
            view_btn_change_profile.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }


            });
            // The result is not stored, but the required lookup still fails if mProgressBar7 is
            // absent from the layout or is not a LoadingWavy.
            finder.findRequiredViewAsType(source, R.id.mProgressBar7, "field 'mProgressBar7'", LoadingWavy.class);
            target.mProgressBarProfile = finder.findRequiredViewAsType(source, R.id.mProgressBarProfile, "field 'mProgressBarProfile'", LoadingWavy.class);
            target.edt_Name = finder.findRequiredViewAsType(source, R.id.edt_Name, "field 'edt_Name'", MyEdt.class);
            target.edt_Email = finder.findRequiredViewAsType(source, R.id.edt_Email, "field 'edt_Email'", MyEdt.class);
            finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            // The btn_Done view is kept only in this unbinder and not in the activity, which is
            // why the description names just the method.
            View view_btn_Done = finder.findRequiredView(source, R.id.btn_Done, "method 'sub0'");
            btn_Done = view_btn_Done;
            // DebouncingOnClickListener drops a click that comes too soon after another, so a fast
            // double tap on Done does not send two name updates.
            view_btn_Done.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub0(v);
                }


            });
            View view_r_btn_back = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub00'");
            r_btn_back = view_r_btn_back;
            view_r_btn_back.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub00(v);
                }


            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind sees the null target set at the end of the first call and throws
            // instead of dereferencing the views that were already nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.image_userProfile = null;
            target.mProgressBarProfile = null;
            target.edt_Name = null;
            target.edt_Email = null;
            target.r_main1 = null;
            // Each listener is detached before its field is nulled; reversing the order would
            // throw a NullPointerException.
            btn_change_profile.setOnClickListener(null);
            btn_change_profile = null;
            btn_Done.setOnClickListener(null);
            btn_Done = null;
            r_btn_back.setOnClickListener(null);
            r_btn_back = null;

            this.target = null;
        }

    }
}

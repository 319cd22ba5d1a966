/*
 * Connects SettingActivity to its layout. bind casts the target and builds a SettingBinding. The
 * binding's constructor looks up each required view from the source and stores two of them in the
 * activity's fields. It routes the switch toggle and two row clicks to onCheckedChanged2, sub4 and
 * sub1. The binding keeps the three views that carry listeners so that unbind can detach them, and
 * unbind may run only once.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        SettingActivity target1 = (SettingActivity) target;
        return new SettingBinding<>(target1, finder, source);
    }


    /**
     * Holds the target and the three listener-carrying views from construction until unbind; a
     * non-null target means the binding is still live.
     */
    public static class SettingBinding<T extends SettingActivity> implements Unbinder {
        public T target;
        public View view;
        public View view1;
        public View view2;

        public SettingBinding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView fails with the quoted description if the id is absent, so a layout
            // without this switch stops binding here instead of leaving a null field.
            View view111 = finder.findRequiredView(source, R.id.switch_DoneMessge, "field 'switch_DoneMessge' and method 'onCheckedChanged2'");
            target.switch_DoneMessge = (SwitchCompat) view111;
            view = view111;
            ((CompoundButton) view111).setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton p0, boolean p1) {
                            // Only the new checked state is forwarded; the CompoundButton argument
                            // is dropped.
                            target.onCheckedChanged2(p1);
                        }
                    });
            target.textview_text_change_language = finder.findRequiredViewAsType(source, R.id.textview_text_change_language, "field 'textview_text_change_language'", TextView.class);
            TextView TextView_change_language = finder.findRequiredViewAsType(source, R.id.textview_change_language, "field 'textview_change_language'", TextView.class);
            ImageView btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);

            View view11 = finder.findRequiredView(source, R.id.r_change_language, "method 'sub4'");
            view1 = view11;
            // ButterKnife's DebouncingOnClickListener calls doClick, and it filters rapid repeated
            // taps before they reach sub4.
            view11.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub4(p0);
                }
            });

            View view112 = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            view2 = view112;
            view112.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub1(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target1;
            target1 = this.target;
            // A second unbind finds the target already null and throws, rather than touching views
            // it has released.
            if (target1 == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target1.switch_DoneMessge = null;
                target1.textview_text_change_language = null;
                ((CompoundButton) view).setOnCheckedChangeListener(null);
                view = null;
                view1.setOnClickListener(null);
                view1 = null;
                view2.setOnClickListener(null);
                view2 = null;
                target = null;
            }
        }
    }
}

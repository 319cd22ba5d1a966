/*
 * Binds a HistoryActivity: it looks up the toolbar, title, root layout and back button, but stores
 * only the title in a field. The back button's click goes to sub1 through a debounced listener
 * kept in backView. unbind clears the title field and that listener, and throws if called twice.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, final Object target, final Object source) {
        return new HistoryUnbinder<>((HistoryActivity)target, finder, source);
    }

    public static class HistoryUnbinder<T extends HistoryActivity> implements Unbinder {
        public T target;
        public View backView;

        public HistoryUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // toolbar1 and r_main1 are looked up and discarded, so binding fails if either id is
            // missing from the layout.
            view = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
            target.toolBarTitle = finder.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            ImageView btn_back = (ImageView) view;
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }
            });
        }

        /**
         * Must run at most once; the cleared target makes a repeated call throw.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolBarTitle = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}

/*
 * Binds ListFragment's views, one click handler and four string arrays when bind is called, and
 * clears them again on unbind. bind hands the work to ViewBinderHolder, whose constructor looks up
 * each view by id through the Finder and writes it into the target's public fields. The holder
 * keeps the target and the retry view so that unbind can null those fields and detach the
 * listener. unbind can run only once per holder: a second call finds the target already cleared
 * and throws.
 */
package com.sylavex.sylavex.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder viewFinder, T target, Object source) {
        // Resources come from the context of the source so the holder can also fill the array
        // fields. The returned holder is the Unbinder the caller keeps in order to release the
        // bindings later.
        return new ViewBinderHolder<>((ListFragment) target, viewFinder, source, viewFinder.getContext(source).getResources());
    }
    public static class ViewBinderHolder<T extends ListFragment> implements Unbinder {

        /**
         * Kept apart from target.btnTry so that unbind can still remove the click listener after
         * the target's field has been nulled.
         */
        public View btnTryView;
        public T target;


        public ViewBinderHolder(final T target, final Finder viewFinder, final Object source, Resources res) {
            this.target = target;

            // findRequiredViewAsType throws when the id is absent or the view is not of the given
            // class. The quoted text names the field in that error.
            target.recyclerView1 = viewFinder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
            target.swipRefresh = viewFinder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
            target.progressBar13 = viewFinder.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", LoadingWavy.class);

            // btnTry is looked up once as a plain View, because the same instance both fills the
            // field and receives the click listener.
            View view = viewFinder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
            target.btnTry = (TextView) view;
            btnTryView = view;
            // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of
            // taps on the retry button runs sub1 once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.sub1();
                }
            });



            target.empty_textView_tabsHome = viewFinder.findRequiredViewAsType(source, R.id.empty_textView_tabsHome, "field 'empty_textView_tabsHome'", TextView.class);
            target.r_empty = viewFinder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);


            target.spinner_status = viewFinder.findRequiredViewAsType(source, R.id.spinner_status, "field 'spinner_status'", Spinner.class);
            target.spinner_priority = viewFinder.findRequiredViewAsType(source, R.id.spinner_priority, "field 'spinner_priority'", Spinner.class);
            target.spinner_category = viewFinder.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", Spinner.class);






            // The arrays are read once, at bind time. unbind does not clear them, so they stay on
            // the fragment after unbinding.
            target.list_PostPone = res.getStringArray(R.array.list_PostPone);
            target.list_sort_status = res.getStringArray(R.array.list_sort_status);
            target.list_sort_priority = res.getStringArray(R.array.list_sort_priority);
            target.list_sort_category = res.getStringArray(R.array.list_sort_category);


        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target != null) {
                // The holder's target is cleared first. This is what makes a second unbind reach
                // the exception below.
                this.target = null;

                target.recyclerView1 = null;

                target.swipRefresh = null;
                target.progressBar13 = null;

                target.btnTry = null;


                target.empty_textView_tabsHome = null;
                target.r_empty = null;

                target.spinner_status = null;
                target.spinner_priority = null;
                target.spinner_category = null;







                // The listener is removed through the saved view, since target.btnTry is already
                // null at this point.
                btnTryView.setOnClickListener(null);
                btnTryView = null;





            } else {
                throw new IllegalStateException("Bindings already cleared.");
            }
        }
    }
}

/*
 * Sets fragment.isRefreshing on any touch so the next spinner selection is handled by
 * ListItemSelectedListener.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListTouchListener2 implements View.OnTouchListener {
    public final ListFragment fragment;

    public ListTouchListener2(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.isRefreshing = true;
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}

/*
 * Raises the fragment's isLoading flag on every touch and returns false, so the event is not
 * consumed and the view still handles it normally.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListTouchListener implements View.OnTouchListener {
    public final ListFragment fragment;

    public ListTouchListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 标记用户已触摸，之后的选择才会被处理
        fragment.isLoading = true;
        return false;
    }
}

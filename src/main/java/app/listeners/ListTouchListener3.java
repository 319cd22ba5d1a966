/*
 * Touch handler that sets the ListFragment's isEmpty flag on any touch, which arms the spinner
 * selection listener. Returning false leaves the event unconsumed, so normal touch handling still
 * runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListTouchListener3 implements View.OnTouchListener {
    public final ListFragment listFragment;

    public ListTouchListener3(ListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        listFragment.isEmpty = true;
        return false;
    }
}

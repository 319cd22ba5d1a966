/*
 * Touch handler that arms the calendar fragment's isDeleting flag, which CalendarFilterListener
 * requires before it acts on a selection.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarTouchListener implements View.OnTouchListener {
    public final CalendarFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.isDeleting = true;

        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

    public CalendarTouchListener(CalendarFragment in) {fragment = in;}
}

/*
 * Touch listener that sets the calendar fragment's isRinging flag on every touch and returns
 * false, so the touch still goes to the view's own handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarTouchListener3 implements View.OnTouchListener {
    public final CalendarFragment fragment;

    public CalendarTouchListener3(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.isRinging = true;
        return false;
    }
}

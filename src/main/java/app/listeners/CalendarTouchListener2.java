/*
 * Touch handler that sets fragment.isAlarmSet to true on every touch event of any kind.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarTouchListener2 implements View.OnTouchListener{

    public final CalendarFragment fragment;
    public CalendarTouchListener2(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.isAlarmSet = true;
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}

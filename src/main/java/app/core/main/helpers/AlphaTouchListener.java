/*
 * Attach with setOnTouchListener. It only changes alpha and never consumes the event.
 */
package app.core.main.helpers;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the touched view to the given alpha while it is pressed and restores it on release.
 */
public class AlphaTouchListener implements View.OnTouchListener {

    /**
     * Alpha applied while pressed, for example 0.5f for half opacity. Release or cancel always
     * goes back to 1.0f.
     */
    public final float alpha;

    public AlphaTouchListener(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(alpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false lets the view's own click and press handling still receive the event.
        return false;
    }
}

/*
 * Handles touch on a row of two stacked children by moving the top one with setTranslationX, never
 * by laying it out again. onInterceptTouchEvent watches a gesture until it turns mostly horizontal
 * past the touch slop and then takes it over. onTouchEvent follows the finger and, on release,
 * settle animates the row to open or closed. Both handlers share downX, downY, startTranslation
 * and dragging, so a drag claimed in the intercept continues in onTouchEvent from the same start.
 * The open flags change only in settle.
 */
package com.sylavex.sylavex.Utilities.SwipeLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that swipes open to show its actions. The first child is the action layout, the
 * second the main layout on top of it. Swiping the main layout sideways, towards the side away
 * from the actions, slides it off the actions; released past half way it opens fully, otherwise it
 * closes again. A locked row does not move.
 */
public class SwipeRevealLayout extends FrameLayout {
    /** True while the row is open (its actions shown). */
    public boolean isOpened;
    /** The same open state, under the name some callers read. */
    public boolean opened;

    /**
     * When true, both touch handlers step aside at once, and the main layout keeps whatever
     * translation it has.
     */
    private boolean lockDrag;
    /**
     * The distance in pixels a finger must move before it counts as a drag, taken from the
     * platform's scaled value for this display.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The main layout's translation when the finger went down, so a drag that starts on an open
     * row continues from open instead of jumping back to 0.
     */
    private float startTranslation;
    private boolean dragging;
    /**
     * Kept so that a new settle can cancel the previous animation before both write translationX.
     */
    private ValueAnimator settleAnimator;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Locks the row: it cannot be swiped open while locked. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    /** Same as setLockDrag. */
    public void setLocked(boolean locked) {
        setLockDrag(locked);
    }

    /**
     * Both lookups return null with fewer than two children, and every caller then does nothing.
     * With more than two children, only children 0 and 1 take part.
     */
    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private View actionView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /** How far the main layout moves to uncover the actions: negative when they are on the right. */
    private float openTranslation() {
        View actions = actionView();
        if (actions == null) {
            return 0f;
        }
        // The side is judged by the action layout's centre. A width of 400 with actions at left
        // 280 and width 120 puts the centre at 340, past 200, so the result is -120. Actions at
        // left 0 give +120.
        boolean onRight = actions.getLeft() + actions.getWidth() / 2f > getWidth() / 2f;
        return onRight ? -actions.getWidth() : actions.getWidth();
    }

    private void setOpenState(boolean open) {
        isOpened = open;
        opened = open;
    }

    private void settle(float target, boolean animation) {
        final View main = mainView();
        if (main == null) {
            return;
        }
        // Cancelling first stops an earlier slide from overwriting the translation set below.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // The flags are set from the target at once, before any animation ends, so a reader sees
        // the final state during the 200 ms slide.
        setOpenState(target != 0f);
        if (!animation) {
            main.setTranslationX(target);
            return;
        }
        // Starts from the current translation, so a settle after a partial drag continues from
        // wherever the finger left the layout.
        settleAnimator = ValueAnimator.ofFloat(main.getTranslationX(), target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(a -> main.setTranslationX((float) a.getAnimatedValue()));
        settleAnimator.start();
    }

    /** Keeps the list from taking over the touch while the row is dragged. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                // The down event is never taken here, so a child can still receive it and handle a
                // tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a move that is more horizontal than vertical claims the gesture. A mostly
                // vertical move is left to the list for scrolling.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    disallowParentIntercept(true);
                }
                // Returning true takes the rest of the gesture from the child, and the later
                // events then go to onTouchEvent.
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (lockDrag || main == null) {
            // With the row locked or missing a child, touch is handled as by a plain FrameLayout.
            return super.onTouchEvent(event);
        }
        float full = openTranslation();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = main.getTranslationX();
                dragging = false;
                // Returning true makes the rest of this gesture come here when no child took the
                // down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // No vertical check is made here, since the gesture already belongs to this row.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    disallowParentIntercept(true);
                }
                if (dragging) {
                    // With full at -120, a start of 0 and dx of -80, t is -80 and stays. A dx of
                    // -150 would be held at -120, and any rightward dx would be held at 0.
                    float t = startTranslation + dx;
                    // keep the main layout between closed (0) and fully open
                    t = full < 0 ? Math.max(full, Math.min(0f, t)) : Math.min(full, Math.max(0f, t));
                    main.setTranslationX(t);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half of full, the row opens. With full at -120, a release at -80 opens
                    // (80 > 60) and one at -50 closes. With no action layout, full is 0 and the
                    // row always closes.
                    boolean open = full != 0f && Math.abs(main.getTranslationX()) > Math.abs(full) / 2f;
                    settle(open ? full : 0f, true);
                }
                dragging = false;
                // The list gets back its right to intercept after every gesture, whether or not a
                // drag happened.
                disallowParentIntercept(false);
                return true;
            default:
                return true;
        }
    }
}

package app.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

// Scroller that places the target view at the center of its box
    public class CenterOffsetScroller extends LinearSmoothScroller {
        public CenterOffsetScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the shift that lines up the view's midpoint with the
         * box's midpoint. For example, box 0..1000 and view 100..300 give 500-200 = 300.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (((boxEnd - boxStart) / 2) + boxStart) - (((viewEnd - viewStart) / 2) + viewStart);
        }
    }

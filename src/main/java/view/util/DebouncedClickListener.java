package view.util;

import android.view.View;

/**
 * Base for click listeners that drop repeat taps. The flag is static, so one accepted click on any
 * instance blocks clicks on every debounced view until the re-enable task runs.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    // A flag to check if the click is currently enabled
    public static boolean enabled = true;

    /**
     * One shared task re-opens clicks for all instances, so it must not hold per-view state.
     */
    public static final Runnable reenableTask = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View view) {
        // Clear the flag and post the re-enable task before the callback runs, so a click that
        // arrives during the callback is still dropped.
        if (enabled) {
            // Further clicks are ignored until the posted task runs on the view's message queue
            enabled = false;
            view.post(reenableTask);

            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}

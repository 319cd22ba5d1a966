/*
 * Reuses the whole step-back behaviour of BasicFormClickListener for the empty basic-form dialog,
 * working on the same panels, title and progress bar.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Back button of the empty basic-form dialog: moves one step back, as BasicFormClickListener does
 * for the edit dialog.
 */
public class BasicFormStepClickListener2 extends BasicFormClickListener {

    /**
     * Only the panel views and the progress bar go to the parent; no pickers are taken.
     */
    public BasicFormStepClickListener2(BasicFormInfoActivity activity, LinearLayout container, TextView titleView, RelativeLayout step1Layout, RelativeLayout step2Layout, RelativeLayout step3Layout, RelativeLayout step4Layout, RelativeLayout step5Layout, ProgressBar progressBar) {
        super(activity, container, titleView, step1Layout, step2Layout, step3Layout, step4Layout, step5Layout, progressBar);
    }
}

/*
 * Completion listener for a ReviewManager request task. launchReviewFlow is called on the stored
 * manager with the task's result, so it must be the same manager that produced the ReviewInfo.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.sylavex.sylavex.Activities.MainActivity;

/**
 * Once the in-app review request succeeds, starts the review flow on the main screen; a failed
 * request shows nothing.
 */
public class ReviewFlowCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowCompleteListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful is true, when it holds the ReviewInfo. The
            // task that launchReviewFlow returns is not observed.
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}

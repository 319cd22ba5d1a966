/*
 * Restores the drawer's logout controls when the Google sign-out task fails, so the user can try
 * again.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.R;

/**
 * Runs when the Google sign-out from the drawer fails: the logout row comes back with a message.
 */
public class LogoutFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public LogoutFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Either view may be null, so each is checked; GONE removes the spinner from the layout
        // entirely.
        if (activity.progressBarLogout != null)
            activity.progressBarLogout.setVisibility(View.GONE);
        if (activity.r_LogOut != null)
            activity.r_LogOut.setVisibility(View.VISIBLE);
        // The generic problem_login string is reused as the error text.
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }
}

/*
 * Finishes a drawer logout once the Google sign-out task settles, wiping the stored session and
 * moving to the login screen.
 */
package app.callbacks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;

/**
 * Runs when the Google sign-out from the drawer finishes: clears the stored account and opens
 * login.
 */
public class LogoutCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public LogoutCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // onComplete fires whether the task succeeded or failed, so the local session is cleared
        // either way.
        activity.preferences.clearGoogleUserInfo();
        activity.preferences.clearToken();
        activity.preferences.clearRefreshToken();
        activity.preferences.clearUserInfo();
        activity.preferences.clearUserLoginType();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // finish() removes the main screen so Back from login does not return to it.
        activity.finish();
    }
}

/*
 * Finishes a logout started from the account screen once the Google sign-out task settles. It
 * wipes the stored session through the account screen's sessionManager, opens login and closes
 * both the account and main screens.
 */
package app.callbacks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sylavex.sylavex.Activities.AccountActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;

/**
 * Runs when the Google sign-out from the account screen finishes: clears the stored account, opens
 * login and closes the main screen.
 */
public class LogoutCompleteListener2 implements OnCompleteListener<Void> {
    public final AccountActivity activity;

    public LogoutCompleteListener2(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Runs on both success and failure of the sign-out task, so the session is always cleared
        // here.
        activity.sessionManager.clearGoogleUserInfo();
        activity.sessionManager.clearToken();
        activity.sessionManager.clearRefreshToken();
        activity.sessionManager.clearUserInfo();
        activity.sessionManager.clearUserLoginType();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();

        // MainActivity.instance is a static reference that may be null; finishing it too keeps the
        // main screen from staying in the back stack behind login.
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
    }
}

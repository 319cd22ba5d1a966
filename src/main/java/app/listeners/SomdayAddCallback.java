/*
 * Retrofit callback for adding a task from the someday screen, turning the server reply into UI
 * state. On status 200 it closes the progress dialog and reloads the someday list on tab 0. A 4xx
 * whose JSON message names the expired Basic account task limit closes the progress dialog and
 * opens the fragment's upgrade confirm dialog; other 4xx messages are shown as they are, and
 * anything else gets a generic error. Every path past the activity check swaps the loader back to
 * the button.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.SomdayFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class SomdayAddCallback implements Callback<AddDOitResponseModelOrg> {
    public final SomdayFragment fragment;
    public final androidx.appcompat.app.AlertDialog progressDialog;
    public final LoadingWavy loader;
    public final Button button;
    public final RelativeLayout layout;

    @Override
    public void onResponse(Call<AddDOitResponseModelOrg> call, Response<AddDOitResponseModelOrg> response) {
        // A detached fragment has no activity, so the reply is dropped without touching any view.
        if (fragment.activity == null)
            return;

        if (response.isSuccessful()) {
            // A body with a status other than 200 restores the button and shows an error.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                progressDialog.cancel();
                loader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                fragment.prefs.setTabPos(0);
                // The list key is "someday " followed by the fragment's someday date-time string.
                fragment.loadTasks("someday " + fragment.getSomedayDateTime(), fragment.prefs.getSortTitle(), fragment.prefs.getSelectedSidebarTitle(), 0, 0);
            } else {
                loader.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                fragment.networkErrorHelper.show(fragment.activity, layout, fragment.getString(R.string.problem_login));
            }
        } else {
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    // The error body is read once here. A parse failure, a missing body or a
                    // missing message key lands in the catch and falls through to the generic
                    // error below.
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());

                    // Both checks are substring matches on the server's message text, so any
                    // change in that wording sends the reply to the plain-message branch.
                    if (jsonObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!")
                            || jsonObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {
                        progressDialog.cancel();
                        SomdayFragment.showConfirmDialog(fragment);
                    } else {
                        fragment.networkErrorHelper.show(fragment.activity, layout, jsonObject.getString("message"));
                    }
                    loader.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    // Returning here skips the generic error below, so only one message is shown.
                    return;
                } catch (Exception ignored) {}
            }
            loader.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            fragment.networkErrorHelper.show(fragment.activity, layout, fragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModelOrg> call, Throwable throwable) {
        // Network or conversion failures get the generic login-problem text; the loader and button
        // are null-checked before they are reset.
        if (fragment.activity != null) {
            fragment.networkErrorHelper.show(fragment.activity, layout, fragment.getString(R.string.problem_login));
            if (loader != null) {
                loader.setVisibility(View.INVISIBLE);
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    public SomdayAddCallback(SomdayFragment in, androidx.appcompat.app.AlertDialog in1, LoadingWavy in2, Button in3, RelativeLayout in4) {
        fragment = in;
        progressDialog = in1;
        loader = in2;
        button = in3;
        layout = in4;
    }
}

/*
 * Handles the server's reply to a request sent from a dialog on the someday screen. A 2xx reply
 * whose body status is 200 closes the dialog, resets the saved tab position to 0 and reloads the
 * someday tasks with the saved sort and sidebar titles. A 4xx reply shows the server's message, or
 * the confirm dialog for the account-limit messages. Any other reply, or a failed call, restores
 * the button and shows a generic error in layout.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.SomdayFragment;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SomdayPlayPauseCallback implements Callback<PlayPauseProgressDOitResponseModel> {
    public final SomdayFragment somdayFragment;
    public final AlertDialog call;
    public final LoadingWavy loadingView;
    public final Button button;
    public final RelativeLayout layout;

    public SomdayPlayPauseCallback(SomdayFragment fragment, AlertDialog call, LoadingWavy loadingView, Button button, RelativeLayout layout) {
        this.somdayFragment = fragment;
        this.call = call;
        this.loadingView = loadingView;
        this.button = button;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> apiCall, Response<PlayPauseProgressDOitResponseModel> response) {
        // With no activity the reply is dropped and the views keep their loading state.
        if (somdayFragment.activity != null) {
            if (response.isSuccessful()) {
                PlayPauseProgressDOitResponseModel mainResponse = response.body();
                if (mainResponse != null) {
                    // A body status other than 200 takes the error below, which restores the button and hides
                    // the loading view.
                    if (mainResponse.getStatusCode() == 200) {

                        call.cancel();
                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        // The tab position is saved as 0 before the reload.
                        somdayFragment.prefs.setTabPos(0);
                        // The label is "someday " followed by the fragment's someday date-time
                        // text.
                        somdayFragment.loadTasks("someday " + somdayFragment.getSomedayDateTime(), somdayFragment.prefs.getSortTitle(), somdayFragment.prefs.getSelectedSidebarTitle(), 0, 0);
                        return;
                    }
                }
            } else {
                int statusCode = response.code();
                // Only 4xx replies are read for a server message; other codes go straight to the
                // generic error.
                if (400 <= statusCode && statusCode < 500) {
                    try {
                        // A failure to read or parse the body, or a missing "message" key, is
                        // caught and falls through to the generic error.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        if (errorObject.getString("message").contains("Cannot add more than 3 tasks in Expired Basic account!") ||
                                errorObject.getString("message").contains("Cannot add more than 3 Checktasks in Expired Basic account!")) {

                            call.cancel();
                            // Either account-limit message closes the dialog and opens the confirm
                            // dialog instead of showing the text.
                            SomdayFragment.showConfirmDialog(somdayFragment);
                        } else
                            somdayFragment.messageHelper.showMessage(somdayFragment.activity, layout, errorObject.getString("message"));

                        loadingView.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception ex) {
                        // Ignore
                    }
                }
            }

            // Reached for a null body, a body status other than 200, or an unhandled error reply.
            // The dialog is not cancelled here.
            loadingView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            somdayFragment.messageHelper.showMessage(somdayFragment.activity, layout, somdayFragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> apiCall, Throwable throwable) {
        // Runs when the call did not complete, and null-checks both views before restoring them.
        if (somdayFragment.activity != null) {
            somdayFragment.messageHelper.showMessage(somdayFragment.activity, layout, somdayFragment.getString(R.string.problem_login));
            if (loadingView != null)
                loadingView.setVisibility(View.INVISIBLE);
            if (button != null)
                button.setVisibility(View.VISIBLE);
        }
    }
}

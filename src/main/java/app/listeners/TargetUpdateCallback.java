/*
 * Retrofit callback for a target update started from a TargetFragment dialog. While the fragment's
 * activity is set, every outcome shows the action button again and hides the loader, each only
 * when non-null. A body status of 200 also shows the response data as a snackbar, cancels the
 * dialog and refreshes the targets through refreshTargets(0). Errors show the server's message for
 * 4xx responses when it can be read, or a generic text otherwise, and keep the dialog open.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TargetFragment;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TargetUpdateCallback implements Callback<UpdateTargetsResponseModel> {
    public final TargetFragment fragment;
    public final Button actionButton;
    public final LoadingWavy loader;
    /**
     * Must be non-null for a successful response, because it is cancelled there without a check.
     */
    public final AlertDialog dialog;

    public TargetUpdateCallback(TargetFragment fragment, Button actionButton,
                                LoadingWavy loader, AlertDialog dialog) {
        this.fragment = fragment;
        this.actionButton = actionButton;
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<UpdateTargetsResponseModel> call, Response<UpdateTargetsResponseModel> response) {
        // With a null fragment activity, nothing is shown or restored.
        if (fragment.activity != null) {
            if (response.isSuccessful()) {

                // Only a body status code of 200 counts as success. Other codes restore the
                // button, hide the loader and leave the dialog open.
                if (response.body() != null && response.body().getStatusCode() == 200) {
                    // The body's data is shown directly as the snackbar text.
                    fragment.snackbarHelper.showSnackbar(fragment.activity, fragment.rootView, response.body().getData());
                    if (actionButton != null) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    if (loader != null) {
                        loader.setVisibility(View.INVISIBLE);
                    }
                    // The dialog is closed before the target list is refreshed.
                    dialog.cancel();
                    fragment.refreshTargets(0);

                } else {
                    if (actionButton != null) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    if (loader != null) {
                        loader.setVisibility(View.INVISIBLE);
                    }
                    fragment.snackbarHelper.showSnackbar(fragment.activity, fragment.rootView, fragment.getString(R.string.problem_login));


                }
            } else {
                if (response.code() >= 400 && response.code() < 500) {
                    // The views are restored before the error body is parsed, so a parsing failure
                    // still leaves the button usable.
                    if (actionButton != null) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    if (loader != null) {
                        loader.setVisibility(View.INVISIBLE);
                    }
                    try {
                        // A null error body, invalid JSON or a missing "message" key falls back to
                        // the generic text in the catch.
                        JSONObject JObjError = new JSONObject(response.errorBody().string());
                        fragment.snackbarHelper.showSnackbar(fragment.activity, fragment.rootView, JObjError.getString("message"));
                    } catch (Exception e) {

                        fragment.snackbarHelper.showSnackbar(fragment.activity, fragment.rootView, fragment.getString(R.string.problem_login));
                    }

                } else {
                    // Codes outside 400–499, such as 5xx, only restore the views and show the
                    // generic text.
                    if (actionButton != null) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    if (loader != null) {
                        loader.setVisibility(View.INVISIBLE);
                    }
                    fragment.snackbarHelper.showSnackbar(fragment.activity, fragment.rootView, fragment.getString(R.string.problem_login));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateTargetsResponseModel> call, Throwable t) {
        // Transport failure gets the same recovery, without the dialog being closed, when the
        // activity is still set.
        Activity activity = fragment.activity;
        if (activity != null) {
            fragment.snackbarHelper.showSnackbar(activity, fragment.rootView, fragment.getString(R.string.problem_login));
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }
            if (loader != null) {
                loader.setVisibility(View.INVISIBLE);
            }
        }
    }
}

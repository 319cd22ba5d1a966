/*
 * Handles the reply to a play or pause request for one entry of the today list. On body status
 * code 200, it hides the loading animation and the tapped image, sets the image's background to
 * the pause icon and refreshes the today list with the stored sort and sidebar titles. A 4xx reply
 * with a readable body shows the server's message. Other errors, a null body and a failed call
 * restore the image, hide progressBar13 and show a generic snackbar. Nothing happens while
 * fragment.activity is null.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayPauseCallback implements Callback<PlayPauseProgressDOitResponseModel> {
    public final TodayFragment fragment;

    public final LoadingWavy loadingWavy;
    public final ImageView imageView;
    /**
     * index points into fragment.todayTasks for the entry that was tapped.
     */
    public final int index;

    public PlayPauseCallback(TodayFragment fragment, LoadingWavy loadingWavy, ImageView imageView, int index) {
        this.fragment = fragment;
        this.loadingWavy = loadingWavy;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200) {

                        loadingWavy.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.INVISIBLE);

                        if (!fragment.appPrefs.getTheme().equals(fragment.getString(R.string.dark))) {
                            if (!fragment.todayTasks.get(index).getTarget().equals("unTarget")) {
                                if (fragment.todayTasks.get(index).getTarget() != null) {
                                    if (!fragment.todayTasks.get(index).getTarget().equals("")) {
                                    }
                                }
                            }
                        }

                        imageView.setBackgroundResource(R.drawable.ic_pause_vec);
                        // The list is refreshed under the label "today " followed by the current
                        // day label, with the stored sort and sidebar titles.
                        TodayFragment.refreshTodayList(fragment, "today " + fragment.getCurrentDayLabel(), fragment.appPrefs.getSortTitle(), fragment.appPrefs.getSelectedSidebarTitle(), 1, 0, 0, 0);
                    }
                    // Any non-null body returns here, so a body with a status code other than 200
                    // shows no snackbar.
                    return;
                } else {
                    // A null body restores the image and then falls through to the generic
                    // snackbar below.
                    loadingWavy.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                }
            } else {
                // Check if  400 - 499
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        // The JSON error body's message is shown on activityMainContainer; a read
                        // or parse failure falls through to the generic handling below.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        fragment.h.showSnackbar(fragment.activity, fragment.activityMainContainer, jsonObject.getString("message"));
                        loadingWavy.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        fragment.progressBar13.setVisibility(View.GONE);
                        return;
                    } catch (Exception exception) {
                    }
                }
                // Reached for codes outside 400–499 and for 4xx bodies that could not be parsed.
                fragment.progressBar13.setVisibility(View.GONE);
                loadingWavy.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }
            fragment.h.showSnackbar(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
        if (fragment.activity != null) {
            // loadingWavy and imageView are used without null checks here, so both must be
            // non-null when this callback is built.
            fragment.h.showSnackbar(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.problem_login));
            if (fragment.progressBar13 != null)
                fragment.progressBar13.setVisibility(View.GONE);
            loadingWavy.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}

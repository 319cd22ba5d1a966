/*
 * Retrofit callback for a play/pause request on one task in ListFragment. It keeps the loader, the
 * play/pause icon, the task's list position and id, and the container that snackbars are anchored
 * to. A body status of 200 hides the loader and icon, sets the pause drawable and reloads the
 * tasks. Every other outcome, including a network failure, hides the loader, shows the icon again
 * and shows an error snackbar. Nothing is touched while the fragment's activity is null.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class PlayPauseResponseCallback implements Callback<PlayPauseProgressDOitResponseModel> {

    public final ListFragment fragment;
    public final LoadingWavy loader;
    public final ImageView playPauseIcon;
    /**
     * Adapter position at the time of the request; it is only used to inspect
     * ListFragment.taskList and is bounds-checked before use.
     */
    public final int position;
    /**
     * Passed to ListFragment.loadTasks after a successful response.
     */
    public final String taskId;
    public final RelativeLayout container;

    public PlayPauseResponseCallback(ListFragment fragment, LoadingWavy loader,
                                     ImageView playPauseIcon, int adapterPosition,
                                     String taskId, RelativeLayout container) {
        this.fragment = fragment;
        this.loader = loader;
        this.playPauseIcon = playPauseIcon;
        this.position = adapterPosition;
        this.taskId = taskId;
        this.container = container;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {
        // With a null fragment activity the response is dropped and no view or snackbar is
        // touched.
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null) {

                    // The body's own status code must be 200. Any other value hides the loader,
                    // shows the icon again and displays the generic error.
                    if (response.body().getStatusCode() == 200) {

                        loader.setVisibility(View.INVISIBLE);
                        playPauseIcon.setVisibility(View.INVISIBLE);

                        if (fragment.prefsHelper.getTheme().equals(fragment.getString(R.string.dark))) {

                        } else {
                            // The theme and target checks have empty branches, so they only
                            // perform list lookups. They are skipped if position is no longer valid
                            // in taskList.
                            if (position >= 0 && position < ListFragment.taskList.size() && ListFragment.taskList.get(position).getTarget() != null && !ListFragment.taskList.get(position).getTarget().equals("unTarget")) {
                                if (!ListFragment.taskList.get(position).getTarget().equals("")) {

                                }
                            }
                        }
                        // The icon is still invisible at this point; only its background changes,
                        // to the pause drawable.
                        playPauseIcon.setBackgroundResource(R.drawable.ic_pause_vec);

                        // Reloads the task list through the static loadTasks, passing this task's
                        // id and fixed filter arguments.
                        ListFragment.loadTasks(fragment, taskId, "importance", "all", 1, 0, 1, 0, 0);

                    } else {
                        loader.setVisibility(View.INVISIBLE);
                        playPauseIcon.setVisibility(View.VISIBLE);
                        fragment.dialogHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                    }

                } else {
                    loader.setVisibility(View.INVISIBLE);
                    playPauseIcon.setVisibility(View.VISIBLE);
                    fragment.dialogHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                }
            } else {
                // For 4xx codes the error body is parsed as JSON and its "message" string is
                // shown; a null error body, invalid JSON or a missing key lands in the catch,
                // which shows the generic text instead.
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        JSONObject JObjError = new JSONObject(response.errorBody().string());
                        fragment.dialogHelper.showSnackbar(fragment.activity, container, JObjError.getString("message"));
                        // Views are restored after the snackbar, so if showing it throws, the
                        // catch still restores them.
                        loader.setVisibility(View.INVISIBLE);
                        playPauseIcon.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        loader.setVisibility(View.INVISIBLE);
                        playPauseIcon.setVisibility(View.VISIBLE);
                        fragment.dialogHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                    }
                } else {
                    // Any other non-2xx code, such as 5xx, gets the generic error text.
                    loader.setVisibility(View.INVISIBLE);
                    playPauseIcon.setVisibility(View.VISIBLE);
                    fragment.dialogHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
                }
            }
        }
    }


    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
        // Network or conversion failure gets the same recovery as an error response, as long as
        // the activity is still set.
        Activity activity = fragment.activity;
        if (activity != null) {
            fragment.dialogHelper.showSnackbar(fragment.activity, container, fragment.getString(R.string.problem_login));
            loader.setVisibility(View.INVISIBLE);
            playPauseIcon.setVisibility(View.VISIBLE);
        }

    }
}

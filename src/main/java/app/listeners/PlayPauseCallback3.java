/*
 * Handles the reply to a request made for one calendar task. A body with status 200 hides both the
 * loading dots and the play icon, sets the icon's background to a pause image chosen by theme and
 * task target, and reloads the calendar's tasks for the selected date. Every other outcome brings
 * the play icon back, hides the loading dots and the fragment's progressBar13, and shows a
 * snackbar. That snackbar carries the server's own message only for a 4xx reply whose error body
 * parses.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayPauseCallback3 implements Callback<PlayPauseProgressDOitResponseModel> {
    final CalendarFragment fragment;
    final LoadingWavy loadingView;
    final ImageView playIcon;
    /**
     * Position in the static CalendarFragment.tasks whose target decides the light-theme icon; it
     * must still be in range when the reply arrives.
     */
    final int index;

    public PlayPauseCallback3(CalendarFragment fragment,
                              LoadingWavy loadingView,
                              ImageView playIcon,
                              int index) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.playIcon = playIcon;
        this.index = index;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call,
                  Response<PlayPauseProgressDOitResponseModel> response) {

        // With no activity the reply is ignored, so nothing below calls getString() or shows a
        // snackbar.
        if (fragment.activity == null) return;

        if (response.isSuccessful()) {
            // An empty successful body is handled like a failure: the play icon returns and the
            // problem_login text is shown.
            if (response.body() == null) {
                loadingView.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                fragment.progressBar13.setVisibility(View.GONE);
                fragment.snackbarHelper.show(fragment.activity,
                        fragment.rootLayout, fragment.getString(R.string.problem_login));
                return;
            }

            Integer code = response.body().getStatusCode();
            if (code == 200) {
                loadingView.setVisibility(View.INVISIBLE);
                // The icon is hidden here while its background changes, and nothing in this class
                // makes it visible again on this path.
                playIcon.setVisibility(View.INVISIBLE);

                // The dark theme always uses ic_pause_dark. Otherwise a target that is non-null
                // and neither "unTarget" nor empty selects ic_pause_light, and any other target,
                // such as "unTarget", selects ic_pause.
                if (fragment.prefs.getTheme().equals(fragment.getString(R.string.dark))) {
                    playIcon.setBackgroundResource(R.drawable.ic_pause_dark);
                } else {
                    if (CalendarFragment.tasks.get(index).getTarget() != null &&
                            !CalendarFragment.tasks.get(index).getTarget().equals("unTarget") &&
                            !CalendarFragment.tasks.get(index).getTarget().equals("")) {
                        playIcon.setBackgroundResource(R.drawable.ic_pause_light);
                    } else {
                        playIcon.setBackgroundResource(R.drawable.ic_pause);
                    }
                }

                // The arguments 1, 0, 0, 0 are passed unchanged, together with the selected date
                // and the two spinner titles from prefs.
                CalendarFragment.loadTasks(fragment,
                        fragment.selectedDate,
                        fragment.prefs.getPrioritySpinnerTitle(),
                        fragment.prefs.getStatusSpinnerTitle(),
                        1, 0, 0, 0);
            } else {
                loadingView.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                fragment.progressBar13.setVisibility(View.GONE);
                fragment.snackbarHelper.show(fragment.activity,
                        fragment.rootLayout, fragment.getString(R.string.problem_login));
            }
        } else {
            int code = response.code();
            // For a 4xx reply the error body is read as JSON and its "message" field shown; a body
            // that is not JSON or lacks that key lands in the catch, which shows the problem_login
            // text instead.
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    fragment.snackbarHelper.show(fragment.activity,
                            fragment.rootLayout, jsonObject.getString("message"));
                    loadingView.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                } catch (Exception e) {
                    fragment.progressBar13.setVisibility(View.GONE);
                    loadingView.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    fragment.snackbarHelper.show(fragment.activity,
                            fragment.rootLayout, fragment.getString(R.string.problem_login));
                }
            } else {
                fragment.progressBar13.setVisibility(View.GONE);
                loadingView.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                fragment.snackbarHelper.show(fragment.activity,
                        fragment.rootLayout, fragment.getString(R.string.problem_login));
            }
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call,
                  Throwable t) {
        // A transport failure changes the UI only while an activity exists; progressBar13 is
        // null-checked on this path alone.
        if (fragment.activity != null) {
            fragment.snackbarHelper.show(fragment.activity,
                    fragment.rootLayout, fragment.getString(R.string.problem_login));
            if (fragment.progressBar13 != null) fragment.progressBar13.setVisibility(View.GONE);
            loadingView.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Handles the reply to a play/pause request for one task on the calendar screen. On a 200 body
 * status it clears everything queued on the given handler, hides the loader and play icon, picks
 * the icon drawable by theme and task target, and reloads the calendar tasks. A non-200 body, HTTP
 * error, unreadable error body or network failure instead hides the loader, shows the icon again,
 * hides progressBar13 and shows a snackbar. Replies are ignored while the fragment's activity is
 * null.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class PlayPauseResponseCallback3 implements Callback<PlayPauseProgressDOitResponseModel> {

    private final CalendarFragment calendarFragment;
    private final Handler handler;
    private final LoadingWavy loadingView;
    private final ImageView imageView;
    /**
     * Index into the static CalendarFragment.tasks list; it must still be in range when the reply
     * arrives, because the list is read before the reload.
     */
    private final int position;

    public PlayPauseResponseCallback3(CalendarFragment calendarFragment, Handler handler, LoadingWavy loadingView, ImageView imageView, int position) {
        this.calendarFragment = calendarFragment;
        this.handler = handler;
        this.loadingView = loadingView;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {
        if (calendarFragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().getStatusCode() == 200) {
                        // A null token removes every pending callback and message on this handler,
                        // not only ones posted by this request.
                        handler.removeCallbacksAndMessages(null);
                        loadingView.setVisibility(View.INVISIBLE);
                        // The icon stays hidden on success; its background is still set below.
                        imageView.setVisibility(View.INVISIBLE);

                        // Dark theme always gets the dark play icon. Otherwise a target that is
                        // null, "unTarget" or empty gets ic_play, and any other target gets
                        // ic_play_light; for example "unTarget" in a light theme yields ic_play.
                        if (calendarFragment.prefs.getTheme().equals(calendarFragment.getString(R.string.dark))) {
                            imageView.setBackgroundResource(R.drawable.ic_play_dark);
                        } else {
                            if (CalendarFragment.tasks.get(position).getTarget() == null || CalendarFragment.tasks.get(position).getTarget().equals("unTarget") || CalendarFragment.tasks.get(position).getTarget().equals("")) {
                                imageView.setBackgroundResource(R.drawable.ic_play);
                            } else {
                                imageView.setBackgroundResource(R.drawable.ic_play_light);
                            }
                        }
                        // Reloads with the saved priority and status filters and the same numeric
                        // arguments as the done-task callback.
                        CalendarFragment.loadTasks(calendarFragment, calendarFragment.selectedDate, calendarFragment.prefs.getPrioritySpinnerTitle(), calendarFragment.prefs.getStatusSpinnerTitle(), 1, 0,
                                0, 0);
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    calendarFragment.progressBar13.setVisibility(View.GONE);
                    calendarFragment.snackbarHelper.showSnackbar(calendarFragment.activity, calendarFragment.rootLayout, calendarFragment.getString(R.string.problem_login));

                }
            } else {
                int code = response.code();
                // For 4xx, the error body's "message" field is shown. A missing body, non-JSON
                // text or absent field throws into the catch, which restores the views and shows
                // the generic text.
                if (code >= 400 && code < 500) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        calendarFragment.snackbarHelper.showSnackbar(calendarFragment.activity, calendarFragment.rootLayout, jObjError.getString("message"));
                        loadingView.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        calendarFragment.progressBar13.setVisibility(View.GONE);

                    } catch (Exception e) {
                        loadingView.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        calendarFragment.progressBar13.setVisibility(View.GONE);
                        calendarFragment.snackbarHelper.showSnackbar(calendarFragment.activity, calendarFragment.rootLayout, calendarFragment.getString(R.string.problem_login));

                    }
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    calendarFragment.progressBar13.setVisibility(View.GONE);
                    calendarFragment.snackbarHelper.showSnackbar(calendarFragment.activity, calendarFragment.rootLayout, calendarFragment.getString(R.string.problem_login));

                }
            }
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
        if (calendarFragment.activity != null) {
            calendarFragment.snackbarHelper.showSnackbar(calendarFragment.activity, calendarFragment.rootLayout, calendarFragment.getString(R.string.problem_login));
            loadingView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // progressBar13 is null-checked only in this method.
            if (calendarFragment.progressBar13 != null) {
                calendarFragment.progressBar13.setVisibility(View.GONE);
            }
        }
    }
}

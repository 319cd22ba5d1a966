/*
 * Handles the server reply to a play/pause request for one task of the today list, while the
 * fragment still holds an activity. On a 200 body it drops all pending handler work and hides the
 * loading dots and play icon. It then picks the icon's drawable from the theme and the task's
 * target and refreshes the today list. A 4xx reply shows the server message, and other failures
 * show the generic message; both restore the icon and hide the progress view.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import org.json.JSONObject;

public class PlayPauseCallback2 implements retrofit2.Callback<PlayPauseProgressDOitResponseModel> {
    public final TodayFragment fragment;
    /**
     * Every pending callback and message on it is removed when the request succeeds.
     */
    public final Handler handler;
    public final LoadingWavy loadingView;
    public final ImageView playIcon;
    /**
     * Index into TodayFragment.todayTasks of the task this request is for; it must still be a
     * valid index when the reply arrives.
     */
    public final int position;

    public PlayPauseCallback2(TodayFragment fragment, Handler handler, LoadingWavy loadingView, ImageView playIcon, int position) {
        this.fragment = fragment;
        this.handler = handler;
        this.loadingView = loadingView;
        this.playIcon = playIcon;
        this.position = position;
    }

    @Override
    public void onResponse(retrofit2.Call<PlayPauseProgressDOitResponseModel> call, retrofit2.Response<PlayPauseProgressDOitResponseModel> response) {
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                Object body = response.body();
                if (body != null) {
                    // A body with any other status reaches the return below, and it changes no
                    // view and shows no message.
                    if (((PlayPauseProgressDOitResponseModel) body).getStatusCode() == 200) {
                        handler.removeCallbacksAndMessages(null);
                        loadingView.setVisibility(4);
                        // The icon is left INVISIBLE here; only its background drawable is changed
                        // before the list refresh.
                        playIcon.setVisibility(4);
                        // The dark theme always gets the dark play drawable. Otherwise a task
                        // whose target is not null, "unTarget" or empty gets the light one, and
                        // the rest get the plain one.
                        if (fragment.appPrefs.getTheme().equals(fragment.getString(R.string.dark))) {
                            playIcon.setBackgroundResource(R.drawable.ic_play_dark);
                        } else if (!(TodayFragment.todayTasks.get(this.position).getTarget() == null || TodayFragment.todayTasks.get(this.position).getTarget().equals("unTarget") || TodayFragment.todayTasks.get(this.position).getTarget().equals(""))) {
                            playIcon.setBackgroundResource(R.drawable.ic_play_light);
                        } else {
                            playIcon.setBackgroundResource(R.drawable.ic_play);
                        }
                        TodayFragment todayFragment = fragment;
                        // The refresh label is "today " followed by the current day label, and the
                        // saved sort and sidebar choices are passed with it.
                        TodayFragment.refreshTodayList(todayFragment, "today " + fragment.getCurrentDayLabel(), fragment.appPrefs.getSortTitle(), fragment.appPrefs.getSelectedSidebarTitle(), 1, 0, 0, 0);
                    }
                    return;
                }
            } else if (response.code() >= 400 && response.code() < 500) {
                try {
                    // For a 4xx reply, the JSON error body's "message" is shown in the main
                    // container; a missing or unreadable body falls through the empty catch to the
                    // generic message.
                    JSONObject jSONObject = new JSONObject(response.errorBody().string());
                    TodayFragment fragment2 = fragment;
                    fragment2.h.showMessage(fragment2.activity, fragment2.activityMainContainer, jSONObject.getString("message"));
                    loadingView.setVisibility(4);
                    playIcon.setVisibility(0);
                    fragment.progressBar13.setVisibility(8);
                    return;
                } catch (Exception unused) {
                }
            }
            // Reached for a null body, a status outside 400–499, or an unreadable 4xx body.
            loadingView.setVisibility(4);
            playIcon.setVisibility(0);
            fragment.progressBar13.setVisibility(8);
            TodayFragment fragment3 = fragment;
            fragment3.h.showMessage(fragment3.activity, fragment3.activityMainContainer, fragment3.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<PlayPauseProgressDOitResponseModel> call, Throwable th) {
        TodayFragment fragment2 = this.fragment;
        Activity activity = fragment2.activity;
        if (activity != null) {
            fragment2.h.showMessage(activity, fragment2.activityMainContainer, fragment2.getString(R.string.problem_login));
            // loadingView and playIcon are used without null checks here, while progressBar13 is
            // checked.
            this.loadingView.setVisibility(4);
            this.playIcon.setVisibility(0);
            TodayFragment fragment3 = this.fragment;
            LinearLayout linearLayout2 = fragment3.progressBar13;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
        }
    }
}

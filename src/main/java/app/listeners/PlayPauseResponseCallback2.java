/*
 * Handles the server reply to a play/pause request for one task row on the list screen. On a 200
 * reply it clears the shared Handler, hides the loading and play views, picks the play icon from
 * the theme and the task's target, and reloads the task list. On failure it shows the play button,
 * hides the loading view and shows a snackbar; for 4xx replies the snackbar uses the server's
 * message when it can be parsed. Nothing happens once the fragment's activity is null.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayPauseResponseCallback2 implements Callback<PlayPauseProgressDOitResponseModel> {
    public final ListFragment listFragment;
    public final Handler handler;
    public final LoadingWavy loadingView;
    public final ImageView playButton;
    /**
     * Position of the task in the static ListFragment.taskList, used to read its target.
     */
    public final int index;
    public final String taskId;
    public final RelativeLayout rootLayout;

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {

        if (listFragment.activity != null)
            if (response.isSuccessful()) {
               if (response.body() != null) {
                  // A body with any other status code leaves both views as they are.
                  if (response.body().getStatusCode() ==200) {
                      // removeCallbacksAndMessages(null) drops every pending callback and message
                      // on this handler, not only those posted for this task.
                      handler.removeCallbacksAndMessages(null);

                      loadingView.setVisibility(View.INVISIBLE);
                      playButton.setVisibility(View.INVISIBLE);

                      if (listFragment.prefsHelper.getTheme().equals(listFragment.getString(R.string.dark))) {

                          playButton.setBackgroundResource(R.drawable.ic_play_dark);
                      } else {
                          // Light theme: a task whose target is non-null, not "unTarget" and not
                          // empty gets ic_play_light; any other task gets ic_play. The dark theme
                          // always uses ic_play_dark.
                          if ((ListFragment.taskList.get(index).getTarget() != null) && !(ListFragment.taskList.get(index).getTarget().equals("unTarget")) && !(ListFragment.taskList.get(index).getTarget().equals(""))) {
                              playButton.setBackgroundResource(R.drawable.ic_play_light);
                          } else playButton.setBackgroundResource(R.drawable.ic_play);
                      }
                      // Reloads the list so each row reflects the new play state; the arguments
                      // are passed as given.
                      ListFragment.loadTasks(listFragment, taskId, "importance", "all", 1, 0, 1, 0, 0);
                  }

               } else {
                   loadingView.setVisibility(View.INVISIBLE);
                   playButton.setVisibility(View.VISIBLE);

                   listFragment.dialogHelper.showSnackbar(listFragment.activity, rootLayout, listFragment.getString(R.string.problem_login));
                }
            } else {
                // For 4xx, the error body's "message" field is shown. If reading or parsing fails,
                // or the field is missing, the generic problem_login text is shown instead.
                if (response.code() >= 400 && response.code() < 500)

                    try {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        listFragment.dialogHelper.showSnackbar(listFragment.activity, rootLayout, errorObj.getString("message"));

                        loadingView.setVisibility(View.INVISIBLE);
                        playButton.setVisibility(View.VISIBLE);

                    } catch (Exception e) {

                        loadingView.setVisibility(View.INVISIBLE);
                        playButton.setVisibility(View.VISIBLE);

                        listFragment.dialogHelper.showSnackbar(listFragment.activity, rootLayout, listFragment.getString(R.string.problem_login));
                    }
                else {

                    // 5xx and any other failing code get the generic text.
                    loadingView.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    listFragment.dialogHelper.showSnackbar(listFragment.activity, rootLayout, listFragment.getString(R.string.problem_login));
                }
            }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
        // Skipped when the activity is gone, because getString on a detached fragment throws
        // IllegalStateException.
        if (listFragment.activity != null) {
            listFragment.dialogHelper.showSnackbar(listFragment.activity, rootLayout, listFragment.getString(R.string.problem_login));

            loadingView.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public PlayPauseResponseCallback2(ListFragment listFragment, Handler handler, LoadingWavy loadingView, ImageView playButton, int index, String taskId, RelativeLayout rootLayout) {
        this.listFragment = listFragment;
        this.handler = handler;
        this.loadingView = loadingView;
        this.playButton = playButton;
        this.index = index;
        this.taskId = taskId;
        this.rootLayout = rootLayout;
    }
}

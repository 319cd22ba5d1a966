/*
 * Resets the task details voice-note player to its start once playback ends.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.R;

/**
 * When the task's voice note has played to the end, progress updates stop and the play button
 * returns, so the next tap plays from the start.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TaskDetailsActivity activity;

    public PlaybackCompletionListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.isPlayingAudio = true;
        // Position 0 and an empty seek bar mean the next play begins at the start.
        activity.playPosition = 0;
        // Removes every pending Runnable and message from playHandler, so nothing queued there
        // runs after playback has ended.
        activity.playHandler.removeCallbacksAndMessages(null);
        activity.playSeekBar.setProgress(0);
        activity.moreInfoPlay.setBackgroundResource(R.drawable.ic_play_more_info);
    }
}

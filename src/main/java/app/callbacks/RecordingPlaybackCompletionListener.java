/*
 * Returns the add-task voice-note controls to idle when playback of the recording ends.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.R;

/**
 * When the voice note in the add-task form has played to the end, the player is released and the
 * buttons return to their idle state, so the next tap plays from the start.
 */
public class RecordingPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddTaskActivity activity;

    public RecordingPlaybackCompletionListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // stopPlayback() is called on the activity before the flags and buttons are reset.
        activity.stopPlayback();
        activity.isPlaying = true;
        activity.moreInfoPlay.setBackgroundResource(R.drawable.ic_play_more_info);
        // Delete and record are enabled again, and record is set back to full opacity.
        activity.moreInfoDelete.setEnabled(true);
        activity.moreInfoRecording.setEnabled(true);
        activity.moreInfoRecording.setAlpha(1f);
    }
}

/*
 * Handles the done tap on a calendar task row, reaching the fragment through the
 * CalendarDoitCallback it holds. Offline it only shows a snackbar. A task dated today is sent to
 * the server at once with the row's loader shown, and AddDoitResponseCallback handles the reply; a
 * not-done task on another date first gets the move-to-today dialog, and a done task on another
 * date is left alone.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;
import app.network.NetworkUtils;

/**
 * Built by CalendarDoitCallback for each new adapter and set as that adapter's done listener.
 */
public class CalendarItemChangeListener implements Adapter_TaskHomeListCalendar.DoneListener {

    /**
     * Source of the fragment; read on every tap, so the tap uses the fragment state current at
     * that moment.
     */
    public final CalendarDoitCallback callback;

    public CalendarItemChangeListener(CalendarDoitCallback callback) {
        this.callback = callback;

    }

    @Override
    public void OnDoneClick(GetDOitResponseModel2 doit, int position, ImageView imageView, LoadingWavy mProgressBarPlaying) {
        CalendarFragment fragment = callback.fragment;
        // The network is checked before any view changes, so an offline tap leaves the row icon as
        // it was.
        if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
            fragment.snackbarHelper.show(fragment.activity, fragment.rootLayout, fragment.getString(R.string.pls_check_network));
            return;
        }
        // A task dated today is marked done at once; the done state is passed on so the callback
        // knows which way the task was toggled.
        if (doit.getDoDate().equals(fragment.getCurrentDate())) {
            // The icon is made invisible rather than gone while the loader shows in its place
            // until the reply arrives.
            mProgressBarPlaying.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // The request is stored on the fragment and carries the user id, the task id and the
            // current time as formatted by the fragment.
            fragment.addCall = fragment.apiService.setCheckTaskDone(fragment.prefs.getUserId(), doit.getTaskId(),
                    fragment.formatDateTime(System.currentTimeMillis()));
            // Enqueued only if the service returned a call object.
            if (fragment.addCall != null) {
                fragment.addCall.enqueue(new AddDoitResponseCallback(fragment, mProgressBarPlaying, doit.isDone(), doit.getTitle(), imageView));
            }
        } else if (!doit.isDone()) {
            // A task on another date is first offered a move to today.
            fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
            // This dialog reuses the play/pause move layout but replaces its body text with the
            // done-specific message.
            fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
            TextView body = fragment.dialogBuilder.dialog.findViewById(R.id.body);
            LoadingWavy progressBar = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
            body.setText(fragment.getString(R.string.someday_to_today_playPause_ch));
            TextView btnCancel = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
            Button btnConfirm = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
            RelativeLayout layout = fragment.dialogBuilder.dialog.findViewById(R.id.r_mm);
            RelativeLayout close = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
            if (close != null) {
                // The close area may be missing from the layout, so it is wired only when present.
                close.setOnClickListener(new CloseCalendarDialogListener(this));
            }
            // Confirming is handled by RetryNetworkLoadListener, which gets the layout, the row
            // position, the confirm button and the dialog loader.
            fragment.dialogBuilder.setListener(new RetryNetworkLoadListener(this, layout, position, btnConfirm, progressBar));
            // Cancel closes the dialog through ClosePeriodDialogListener.
            btnCancel.setOnClickListener(new ClosePeriodDialogListener(this));
        }
    }


}

/*
 * Wires a TaskDetailsActivity to the views of its layout through Butter Knife's ViewBinder
 * contract. bind hands the work to TaskDetailsUnbinder. Its constructor looks up each view by id
 * in the source and stores it in the matching activity field. Seven of those views also get a
 * debounced click listener that forwards to one of the activity's sub methods. The unbinder keeps
 * those seven views itself so unbind can detach their listeners after the activity fields are
 * cleared; unbind reverses everything once, and a second call throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * Entry point Butter Knife calls for a TaskDetailsActivity; bind works on plain Object arguments
 * and does not use the type parameter T.
 */
public class TaskDetailsActivity$$ViewBinder<T extends TaskDetailsActivity> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException when target is not a TaskDetailsActivity. The
        // returned object is the only handle that can later undo these bindings.
        return new TaskDetailsUnbinder<>((TaskDetailsActivity) target, finder, source);
    }

    /**
     * Holds everything needed to undo the bindings: the activity plus the clickable views.
     */
    public static class TaskDetailsUnbinder<T extends TaskDetailsActivity> implements Unbinder {
        /**
         * Non-null while the bindings are live. unbind checks it first and sets it to null last,
         * which is how a repeated unbind is detected.
         */
        public T target;

        /**
         * This and the six fields below keep the clickable views independently of the activity's
         * fields. backView has no activity field at all, and the others are nulled before their
         * listeners are removed.
         */
        public View playPauseView;

        public View checklistView;

        public View moreDetailsView;

        public View moreInfoPlayView;

        public View retryView;

        public View editView;

        public View backView;

        /**
         * Looks views up in a fixed order. findRequiredView fails with an exception naming the
         * quoted description when an id is absent, so the layout must contain every id below.
         * findRequiredViewAsType also checks the view's class.
         */
        public TaskDetailsUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that also gets a click handler.
            View view;
            target.progress_playing = finder.findRequiredViewAsType(source, R.id.progress_playing, "field 'progress_playing'", CircularProgressIndicator.class);
            // A clickable view is fetched once as a View, cast to the field's type, kept for
            // unbind and given its listener. A wrong widget type surfaces as ClassCastException at
            // the cast.
            view = finder.findRequiredView(source, R.id.play_pause, "field 'play_pause' and method 'sub2'");
            target.play_pause = (ImageView) view;
            playPauseView = view;
            // The anonymous listener captures target, so it keeps the activity reachable until
            // unbind clears it. DebouncingOnClickListener filters rapid repeat clicks before
            // doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub2(view); } });
            target.mProgressBarPlaying = finder.findRequiredViewAsType(source, R.id.mProgressBarPlaying, "field 'mProgressBarPlaying'", LoadingWavy.class);
            view = finder.findRequiredView(source, R.id.image_rectangle_checklist, "field 'image_rectangle_checklist' and method 'sub7'");
            target.image_rectangle_checklist = (ImageView) view;
            checklistView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub7(view); } });
            target.icon_done = finder.findRequiredViewAsType(source, R.id.icon_done, "field 'icon_done'", ImageView.class);
            // r_activityMain is the view the activity passes to its snackbar helper for every
            // message.
            target.r_activityMain = finder.findRequiredViewAsType(source, R.id.r_activityMain, "field 'r_activityMain'", RelativeLayout.class);
            target.target_title = finder.findRequiredViewAsType(source, R.id.target_title, "field 'target_title'", TextView.class);
            target.task_title = finder.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
            target.txt_alarm2 = finder.findRequiredViewAsType(source, R.id.txt_alarm2, "field 'txt_alarm2'", TextView.class);
            target.txt_taskDuration = finder.findRequiredViewAsType(source, R.id.txt_taskDuration, "field 'txt_taskDuration'", TextView.class);
            target.icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
            target.txt_note = finder.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", TextView.class);
            view = finder.findRequiredView(source, R.id.r_more_details, "field 'r_more_details' and method 'sub3'");
            target.r_more_details = (RelativeLayout) view;
            moreDetailsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub3(view); } });
            target.image_arrow_right = finder.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'image_arrow_right'", ImageView.class);
            target.playDuration = finder.findRequiredViewAsType(source, R.id.playDuration, "field 'playDuration'", TextView.class);
            target.playSeekBar = finder.findRequiredViewAsType(source, R.id.playSeekBar, "field 'playSeekBar'", SeekBar.class);
            view = finder.findRequiredView(source, R.id.moreInfoPlay, "field 'moreInfoPlay' and method 'sub4'");
            target.moreInfoPlay = (ImageView) view;
            moreInfoPlayView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub4(view); } });
            target.moreInfoPlayProgress = finder.findRequiredViewAsType(source, R.id.moreInfoPlayProgress, "field 'moreInfoPlayProgress'", LoadingWavy.class);
            // Bound as a plain View, so any widget type with this id is accepted.
            target.view_color_target = finder.findRequiredView(source, R.id.view_color_target, "field 'view_color_target'");
            target.progressBar_taskDetails = finder.findRequiredViewAsType(source, R.id.progressBar_taskDetails, "field 'progressBar_taskDetails'", LoadingWavy.class);
            view = finder.findRequiredView(source, R.id.btnTry_taskDetails, "field 'btnTry_taskDetails' and method 'sub6'");
            target.btnTry_taskDetails = (TextView) view;
            retryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub6(view); } });
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
            target.r_recording = finder.findRequiredViewAsType(source, R.id.r_recording, "field 'r_recording'", RelativeLayout.class);
            target.r_textWorkTimeTotalTime = finder.findRequiredViewAsType(source, R.id.r_textWorkTimeTotalTime, "field 'r_textWorkTimeTotalTime'", RelativeLayout.class);
            target.r_play_pause = finder.findRequiredViewAsType(source, R.id.r_play_pause, "field 'r_play_pause'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.r_btn_edit, "field 'r_btn_edit' and method 'sub5'");
            target.r_btn_edit = (RelativeLayout) view;
            editView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub5(view); } });
            target.r_icon_done = finder.findRequiredViewAsType(source, R.id.r_icon_done, "field 'r_icon_done'", RelativeLayout.class);
            target.chronometer_worked_time = finder.findRequiredViewAsType(source, R.id.chronometer_worked_time, "field 'chronometer_worked_time'", Chronometer.class);
            target.mProgressBarPlayingChecklist = finder.findRequiredViewAsType(source, R.id.mProgressBarPlayingChecklist, "field 'mProgressBarPlayingChecklist'", LoadingWavy.class);
            target.mProgressBarPlayingChecklist2 = finder.findRequiredViewAsType(source, R.id.mProgressBarPlayingChecklist2, "field 'mProgressBarPlayingChecklist2'", LoadingWavy.class);
            // The back button is bound for its click only; backView is the sole reference to it.
            view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view) {
                        target.sub(view); } });
        }

        /**
         * Valid at most once after construction.
         */
        @Override public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Drops every view the constructor assigned to the activity, so the activity no longer
            // refers to the layout's views.
            target.progress_playing = null;
            target.play_pause = null;
            target.mProgressBarPlaying = null;
            target.image_rectangle_checklist = null;
            target.icon_done = null;
            target.r_activityMain = null;
            target.target_title = null;
            target.task_title = null;
            target.txt_alarm2 = null;
            target.txt_taskDuration = null;
            target.icon_flag_priority = null;
            target.txt_note = null;
            target.r_more_details = null;
            target.image_arrow_right = null;
            target.playDuration = null;
            target.playSeekBar = null;
            target.moreInfoPlay = null;
            target.moreInfoPlayProgress = null;
            target.view_color_target = null;
            target.progressBar_taskDetails = null;
            target.btnTry_taskDetails = null;
            target.scrollView = null;
            target.r_recording = null;
            target.r_textWorkTimeTotalTime = null;
            target.r_play_pause = null;
            target.r_btn_edit = null;
            target.r_icon_done = null;
            target.chronometer_worked_time = null;
            target.mProgressBarPlayingChecklist = null;
            target.mProgressBarPlayingChecklist2 = null;

            // Removing each listener also drops the reference to the activity that the listener
            // captured.
            playPauseView.setOnClickListener(null);
            playPauseView = null;
            checklistView.setOnClickListener(null);
            checklistView = null;
            moreDetailsView.setOnClickListener(null);
            moreDetailsView = null;
            moreInfoPlayView.setOnClickListener(null);
            moreInfoPlayView = null;
            retryView.setOnClickListener(null);
            retryView = null;
            editView.setOnClickListener(null);
            editView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Cleared last, so the guard at the top treats the bindings as live until every field
            // above has been reset.
            this.target = null;
        }
    }
}

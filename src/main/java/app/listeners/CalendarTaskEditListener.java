/*
 * Handles confirmation of the edit prompt for a task in the calendar list. After closing the
 * prompt, it refetches the main task info for the fragment's current formatted date. It stores the
 * pending Retrofit call on the fragment, hands the response to CalendarTimerCallback and sets two
 * edit flags in preferences. If the fragment has a host activity, it copies the task at the given
 * position from the static CalendarFragment.tasks list into a Bundle and starts AddTaskActivity
 * for result with request code 10.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarTaskEditListener implements ConfirmDialog.ConfirmListener {
    public final CalendarHolder holder;
    public final ConfirmDialog dialog;
    /**
     * Index into CalendarFragment.tasks that is only read at confirm time, so the list must still
     * hold the intended task at this index when the prompt is confirmed.
     */
    public final int position;

    public CalendarTaskEditListener(CalendarHolder holder, ConfirmDialog dialog, int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog1) {
        // The AlertDialog argument is not used; the wrapped ConfirmDialog's own dialog is the one
        // cancelled.
        this.dialog.dialog.cancel();

        CalendarFragment fragment = holder.outer.fragment;
        String formattedDate = fragment.formatNowWithDay();
        retrofit2.Call<TasksmaininfoModel> call = fragment.apiService.getTasksMainInfo(
                fragment.prefs.getUserId(),
                formattedDate
        );

        // Assigned even when null, so the fragment field always reflects the latest request
        // attempt, while only a non-null call is enqueued.
        fragment.mainInfoCall = call;
        if (call != null) {
            call.enqueue(new CalendarTimerCallback(fragment));
        }

        // Both flags are written whether or not the editor below is launched.
        holder.outer.fragment.prefs.setEditOrAdd(true);
        holder.outer.fragment.prefs.setDoneEditeButtonDoit(true);

        // Without a host activity no Intent can be built, so the editor is skipped while the
        // refetch and flags above still take effect.
        if (holder.outer.fragment.activity != null) {
            Intent intent = new Intent(holder.outer.fragment.activity, AddTaskActivity.class);
            Bundle bundle = new Bundle();

            // Each extra reads CalendarFragment.tasks.get(position) afresh; an index outside the
            // list throws IndexOutOfBoundsException at this first read.
            bundle.putInt("type", CalendarFragment.tasks.get(position).getType());
            bundle.putString("tab_pos_when_send_add_task", "0");
            bundle.putString("home_doit_list_id", CalendarFragment.tasks.get(position).getTaskId());
            bundle.putString("home_doit_list_title", CalendarFragment.tasks.get(position).getTitle());
            bundle.putString("home_doit_list_important", CalendarFragment.tasks.get(position).getImportance());
            // Do-date and do-day are joined into one extra, e.g. doDate "D" and doDay "Mon" give
            // "D, Mon".
            bundle.putString("home_doit_list_days", CalendarFragment.tasks.get(position).getDoDate()
                    + ", " + CalendarFragment.tasks.get(position).getDoDay());
            bundle.putString("home_doit_list_target_id", CalendarFragment.tasks.get(position).getTargetId());
            bundle.putString("home_doit_list_target", CalendarFragment.tasks.get(position).getTarget());
            bundle.putString("home_doit_list_target_date", CalendarFragment.tasks.get(position).getTargetDate());
            bundle.putString("home_doit_list_floating", CalendarFragment.tasks.get(position).getFloating());
            bundle.putString("home_doit_list_oclock", CalendarFragment.tasks.get(position).getoClock());
            bundle.putString("home_doit_list_alarm_time", CalendarFragment.tasks.get(position).getAlarmTime());
            bundle.putString("home_doit_list_repeat", CalendarFragment.tasks.get(position).getRepeat());
            bundle.putString("home_doit_list_repeatExpireDate", CalendarFragment.tasks.get(position).getRepeatExpireDate());
            bundle.putInt("home_doit_list_repeat_ExpireType", CalendarFragment.tasks.get(position).getExpireType());
            bundle.putString("home_doit_list_alarm_id", CalendarFragment.tasks.get(position).getAlarmId());
            bundle.putBoolean("home_doit_list_vibration", CalendarFragment.tasks.get(position).isoClock_Vibration());
            bundle.putBoolean("home_doit_list_ringtone", CalendarFragment.tasks.get(position).isoClock_Ringtone());
            bundle.putBoolean("home_doit_list_notification", CalendarFragment.tasks.get(position).isoClock_Notification());
            bundle.putString("home_doit_list_duration", CalendarFragment.tasks.get(position).getDurationString());
            bundle.putString("home_doit_list_color", CalendarFragment.tasks.get(position).getColor());
            bundle.putString("home_doit_list_more_info", CalendarFragment.tasks.get(position).getMoreInfoText());
            bundle.putString("home_doit_list_more_info_voice", CalendarFragment.tasks.get(position).getMoreInfoVoice());
            bundle.putBoolean("home_doit_type_update_task_checklist", true);

            intent.putExtras(bundle);
            // Request code 10 is the code the fragment receives with the result when
            // AddTaskActivity returns.
            holder.outer.fragment.startActivityForResult(intent, 10);
        }
    }
}

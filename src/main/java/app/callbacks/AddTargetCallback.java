/*
 * Handles the server's reply to adding a target from AddTargetActivity. Each outcome hides the
 * progress view, shows the content view and cancels the passed dialog. On success, mode 0 just
 * finishes the activity. Any other mode resets session state, requests the task list for a date
 * key chosen from the stored tab position, and opens a two-item menu whose choice starts
 * AddTaskActivity with the new target's title and id. For 4xx codes the JSON error body supplies
 * the message, and one specific message also opens the plan dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.Models.AddTargetsResponseModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import app.dialogs.ConfirmDialog;
import app.util.ViewUtils;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTargetCallback implements Callback<AddTargetsResponseModel> {
    private final AddTargetActivity activity;
    /**
     * Optional views swapped back when the request ends; every use is null-checked, so either may
     * be null.
     */
    private final View progressView;
    private final View contentView;
    /**
     * 0 means finish the activity on success; any other value opens the add-task menu instead.
     */
    private final int mode;
    /**
     * Dialog that started the request; messages are anchored to its r_d_goto_doit view, and it is
     * cancelled on each handled outcome.
     */
    private final AlertDialog dialog;
    /**
     * Only element 0 is read, with its spaces removed, when the add-task screen is launched, so it
     * must hold at least one entry by then.
     */
    private final String[] targetDates;

    public AddTargetCallback(AddTargetActivity activity, View progressView, View contentView, int mode, AlertDialog dialog, String[] targetDates) {
        this.activity = activity;
        this.progressView = progressView;
        this.contentView = contentView;
        this.mode = mode;
        this.dialog = dialog;
        this.targetDates = targetDates;
    }

    @Override
    public void onResponse(Call<AddTargetsResponseModel> call, Response<AddTargetsResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A non-200 body status hides the progress view, shows a message and cancels the
                // dialog.
                if (response.body().getStatusCode() != 200) {
                    if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                    if (contentView != null) contentView.setVisibility(View.VISIBLE);
                    activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit),
                            activity.getString(R.string.problem_login));
                    dialog.cancel();
                    return;
                }
                if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                if (contentView != null) contentView.setVisibility(View.VISIBLE);
                // In mode 0 the activity finishes and control falls through to the dialog cancel
                // after this block.
                if (mode == 0) {
                    activity.finish();
                } else {
                    dialog.cancel();
                    // The target colour is cleared and the tab position is forced to 0 before the
                    // tasks request below is built.
                    activity.session.clearTargetColor();
                    activity.session.setTabPos(0);
                    // Fallback date key, kept when the stored tab position matches none of the
                    // branches, for example 2.
                    String todayName = "someday";
                    // The chain reads back the tab position set just above, so the first branch
                    // runs whenever the session returns the value it stored.
                    if (activity.session.getTabPos() == 0) {
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTimeInMillis(System.currentTimeMillis());
                        Format f = new SimpleDateFormat("EEEE", new Locale("en"));
                        String strDate = f.format(new Date());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
                        mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), mCalendar.get(Calendar.SECOND));
                        // Today's date in the yyyy/MM/dd pattern with an English locale becomes
                        // the date key for the tasks request.
                        todayName = sdf.format(mCalendar.getTime());
                    } else if (activity.session.getTabPos() == 1) {
                        // Tomorrow: one day is added, and the key joins the formatted date, a
                        // spaced comma and the weekday from an English EEEE pattern through
                        // ViewUtils.join.
                        final Calendar mCalendar = Calendar.getInstance();
                        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
                        Date date = mCalendar.getTime();
                        String strDate = ViewUtils.formatDate(new SimpleDateFormat("EEEE", new Locale("en")), date);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
                        String dateStr = ViewUtils.formatCalendar(mCalendar, Calendar.DAY_OF_MONTH,
                                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), sdf);
                        String[] date2 = dateStr.split("/");
                        int year = Integer.parseInt(date2[0]);
                        int month = Integer.parseInt(date2[1]);
                        String dayPart = date2[2];
                        todayName = ViewUtils.join(dateStr, " , ", strDate);
                    } else if (activity.session.getTabPos() == 3) {
                        // The calendar tab uses the date saved in the session as its key.
                        todayName = activity.session.getCalendarTabDate();
                    }
                    // The tasks request is stored on the activity and its reply is handled by
                    // TasksInfoCallback, while the menu dialog below opens without waiting for it.
                    activity.tasksCall = activity.api.getTasksMainInfo(activity.session.getUserId(), todayName);
                    if (activity.tasksCall != null) activity.tasksCall.enqueue(new TasksInfoCallback(activity));
                    activity.dateDialog.showWithLayout(R.layout.my_dialog_menu_add_task_checklist);
                    RecyclerView recyclerView = activity.dateDialog.dialog.findViewById(R.id.body_rec);
                    TextView btn_cancel = activity.dateDialog.dialog.findViewById(R.id.btn_cancel);
                    Button btn_confirm = activity.dateDialog.dialog.findViewById(R.id.btn_confirm);
                    recyclerView.setHasFixedSize(true);
                    // Two columns hold the two entries built next: position 0 is the checklist
                    // without a timer, position 1 the task with a timer.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    activity.checklistModels = new ArrayList<>();
                    MenuAddTaskChecklistModel mainTasksModel = new MenuAddTaskChecklistModel();
                    mainTasksModel.setTitle(activity.getResources().getString(R.string.checkList));
                    mainTasksModel.setSubtitle(activity.getResources().getString(R.string.without_timer));
                    mainTasksModel.setImage(R.drawable.ic_final_checklist_icon);
                    activity.checklistModels.add(mainTasksModel);
                    MenuAddTaskChecklistModel tasksModel = new MenuAddTaskChecklistModel();
                    tasksModel.setTitle(activity.getResources().getString(R.string.task));
                    tasksModel.setSubtitle(activity.getResources().getString(R.string.with_timer));
                    tasksModel.setImage(R.drawable.ic_final_clean_task_icon);
                    activity.checklistModels.add(tasksModel);
                    Adapter_MenuAddTaskChecklist adapter = new Adapter_MenuAddTaskChecklist(activity, activity.checklistModels);
                    recyclerView.setAdapter(adapter);
                    adapter.listener = new Adapter_MenuAddTaskChecklist.OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(String name, int position) {
                            activity.finish();
                            if (activity.session != null) {
                                activity.session.setPositionSelectedTargetInDoit(String.valueOf(-1));
                                activity.session.setDoneEditeButtonDoit(false);
                                activity.session.setCheckHome(false);
                                activity.session.clearSomeDays();
                            }
                            Intent intent = new Intent(activity, AddTaskActivity.class);
                            Bundle b = new Bundle();
                            // Position 0, the checklist, sends type 2 and anything else sends type
                            // 1; the dialog tab stored after launch pairs the other way, 1 for
                            // position 0 and 0 otherwise.
                            b.putInt("type", position == 0 ? 2 : 1);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", new Locale("en"));
                            String todayNameInner = ViewUtils.formatToday(sdfDay);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
                            // The days extra is the date from ViewUtils.formatCalendar with a
                            // yyyy/MM/dd pattern, then a comma, a space and the weekday from
                            // ViewUtils.formatToday.
                            b.putString("home_doit_list_days", ViewUtils.formatCalendar(calendar, Calendar.DAY_OF_MONTH,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), sdf) + ", " + todayNameInner);
                            b.putString("tab_pos_when_send_add_task", String.valueOf(activity.session.getTabPos()));
                            b.putInt("tab_pos_dialog_tab", activity.session.getTabPosDialog());
                            // The captured response body is read at click time to pass the new
                            // target's title and id.
                            b.putString("Title_Target_1", response.body().getData().getTitle());
                            b.putString("Title_Target_2", response.body().getData().getId());
                            b.putString("Color_Target_1", activity.session.getTargetInDoitColor());
                            b.putString("home_doit_list_target_date", targetDates[0].replace(" ", ""));
                            intent.putExtras(b);
                            // Request code 10 identifies this launch when its result comes back to
                            // the activity.
                            activity.startActivityForResult(intent, 10);
                            if (position == 0) {
                                if (activity.session != null) {
                                    activity.session.setTabPosDialog(1);
                                }
                            } else {
                                if (activity.session != null) {
                                    activity.session.setTabPosDialog(0);
                                }
                            }
                            activity.dateDialog.dialog.cancel();
                        }
                    };
                    // The close area, the confirm action and the cancel button each only dismiss
                    // the menu dialog.
                    RelativeLayout r_close_dialog = activity.dateDialog.dialog.findViewById(R.id.r_close_dialog);
                    if (r_close_dialog != null) {
                        r_close_dialog.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                activity.dateDialog.dialog.cancel();
                            }
                        });
                    }
                    activity.dateDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(AlertDialog dialog) {
                            dialog.cancel();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.dateDialog.dialog.cancel();
                        }
                    });
                    // Returning here skips the cancel below, because this branch already cancelled
                    // the original dialog.
                    return;
                }
                // Reached only in mode 0, after the activity was told to finish.
                dialog.cancel();
            } else {
                if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                if (contentView != null) contentView.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit),
                        activity.getString(R.string.problem_login));
                dialog.cancel();
            }
        } else {
            // For 4xx codes the error body is parsed as JSON and its message field shown; a
            // missing body, invalid JSON or absent message lands in the catch, which shows the
            // generic text instead.
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    JSONObject json = new JSONObject(response.errorBody().string());
                    activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit), json.getString("message"));
                    // Hitting the Basic-mode target limit also opens the plan dialog after the
                    // request dialog is cancelled; the later cancel acts on the same dialog again.
                    if (json.getString("message").contains("Cannot add more than 1 target in Basic mode account")) {
                        dialog.cancel();
                        AddTargetActivity.showPlanDialog(activity);
                    }
                    if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                    if (contentView != null) contentView.setVisibility(View.VISIBLE);
                    dialog.cancel();
                } catch (Exception e) {
                    if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                    if (contentView != null) contentView.setVisibility(View.VISIBLE);
                    dialog.cancel();
                    activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit),
                            activity.getString(R.string.problem_login));
                }
            } else {
                // Other status codes, such as 5xx, get the generic message.
                if (progressView != null) progressView.setVisibility(View.INVISIBLE);
                if (contentView != null) contentView.setVisibility(View.VISIBLE);
                dialog.cancel();
                activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit),
                        activity.getString(R.string.problem_login));
            }
        }
    }

    /**
     * Network or conversion failure: the generic message is shown, then the views are restored and
     * the dialog is cancelled when present.
     */
    @Override
    public void onFailure(Call<AddTargetsResponseModel> call, Throwable t) {
        activity.messageHelper.show(activity, dialog.findViewById(R.id.r_d_goto_doit),
                activity.getString(R.string.problem_login));
        if (progressView != null) progressView.setVisibility(View.INVISIBLE);
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
        if (dialog != null) dialog.cancel();
    }
}

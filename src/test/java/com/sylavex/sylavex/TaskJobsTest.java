package com.sylavex.sylavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.CalendarActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;
import com.sylavex.sylavex.Models.AddDOitModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;

import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Task;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TaskJobsTest {

    /** A signed-in user whose basic time form is filled in (through the server's own endpoint). */
    static MainActivity userWithForm(String name) {
        MainActivity main = AppRun.signedIn(name);
        AddBaseFormInfoModel form = new AddBaseFormInfoModel();
        form.setUserId(new AppPrefs(main).getUserId());
        form.setGoToBed("23:00");
        form.setWakeup("07:00");
        AppRun.offMain(() -> RetrofitClient.createApiService(main).addBasicTimeInfo(form).execute());
        return main;
    }

    /** "yyyy/MM/dd, Mon" for today plus the given days, as the add form labels a day. */
    static String dayLabel(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("yyyy/MM/dd, EEE", Locale.ENGLISH).format(c.getTime());
    }

    /** An item added through the server's add endpoint, as the add form sends it. */
    static void seed(Activity a, int type, String title, int plusDays) {
        AddDOitModel m = new AddDOitModel();
        m.setUserId(new AppPrefs(a).getUserId());
        m.setTitle(title);
        m.setImportance("2");
        DaysAddTaskModel d = new DaysAddTaskModel();
        d.setDay(dayLabel(plusDays));
        d.setToday(plusDays == 0);
        m.setDays(Collections.singletonList(d));
        m.setType(type);
        m.setDuration("00:30");
        m.setMainTime("00 h 30 min");
        m.setAlarmId(Collections.singletonList("4242"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("task", new Gson().toJson(m));
        AppRun.offMain(() -> type == 2 ? RetrofitClient.createApiService(a).addCheckTaskFile(part).execute()
                : RetrofitClient.createApiService(a).addTaskFile(part).execute());
    }

    static Task serverTask(String userId, String title) {
        for (Task t : AppRun.server().tasks(userId))
            if (t.title.equals(title))
                return t;
        return null;
    }

    static void drainStarted(Activity a) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    static boolean started(Activity a) {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(a).peekNextStartedActivity() != null;
    }

    static CalendarActivity openCalendar(MainActivity main) {
        AppRun.waitUntil(() -> main.findViewById(R.id.r_btn_calendarTab) != null);
        drainStarted(main);
        main.findViewById(R.id.r_btn_calendarTab).performClick();
        CalendarActivity cal = AppRun.next(main);
        AppRun.waitUntil(() -> calendarList(cal) != null && (calendarList(cal).getAdapter() != null || cal.findViewById(R.id.r_empty).isShown()));
        return cal;
    }

    static RecyclerView calendarList(CalendarActivity cal) {
        return cal.findViewById(R.id.recyclerView1);
    }

    /** The titles of the calendar day's rows. */
    static List<String> rows(CalendarActivity cal) {
        RecyclerView rv = calendarList(cal);
        List<String> titles = new ArrayList<>();
        if (rv.getAdapter() == null)
            return titles;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(row(cal, i).doit_Title.getText().toString());
        return titles;
    }

    static Adapter_TaskHomeListCalendar.MyViewHolder row(CalendarActivity cal, int i) {
        return (Adapter_TaskHomeListCalendar.MyViewHolder) calendarList(cal).findViewHolderForAdapterPosition(i);
    }

    /** Reloads the day's list after a call, as the list itself does, and waits for the titles. */
    static void waitRows(CalendarActivity cal, List<String> expected) {
        AppRun.waitUntil(() -> rows(cal).equals(expected));
    }

    static void pickDay(CalendarActivity cal, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        CalendarView view = cal.findViewById(R.id.mCalendarView);
        Object delegate = ReflectionHelpers.getField(view, "mDelegate");
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        l.onSelectedDayChange(view, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    static void choose(Spinner s, int position) {
        s.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.setSelection(position);
        AppRun.advance(Duration.ofMillis(50));
    }

    static List<String> texts(Activity a) {
        return AppRun.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> texts(Dialog d) {
        return AppRun.visibleTexts(d.getWindow().getDecorView());
    }

    /** Job 34: the calendar lists the chosen day's items; the status filter narrows them. */
    @Test
    public void calendarListsChosenDayWithFilters() {
        MainActivity main = userWithForm("taskcal1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "Today task", 0);
        seed(main, 1, "Tomorrow task", 1);
        seed(main, 2, "Tomorrow check", 1);
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Today task"));
        pickDay(cal, 1);
        AppRun.waitUntil(() -> rows(cal).size() == 2);
        assertTrue(rows(cal).containsAll(List.of("Tomorrow task", "Tomorrow check")));
        // status "Done": nothing of tomorrow is done yet
        choose(cal.findViewById(R.id.spinner_status), 2);
        AppRun.waitUntil(() -> cal.findViewById(R.id.r_empty).isShown());
        assertEquals("done", new AppPrefs(cal).getStatusSpinnerTitle());
        choose(cal.findViewById(R.id.spinner_status), 0);
        AppRun.waitUntil(() -> rows(cal).size() == 2);
    }

    /** Job 35: start and pause today's item from the calendar; move another day's item to today. */
    @Test
    public void calendarStartPauseAndMoveToToday() {
        MainActivity main = userWithForm("taskcal2");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "Run now", 0);
        seed(main, 1, "Later", 2);
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Run now"));
        row(cal, 0).r_done_icon_done.performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Run now").playing);
        // the day's list comes back with the item playing before the next tap decides to pause
        AppRun.waitUntil(() -> rows(cal).size() == 1 && row(cal, 0).mProgressBarPlaying.getVisibility() != View.VISIBLE
                && ((Adapter_TaskHomeListCalendar) calendarList(cal).getAdapter()).doits.get(0).isPlayStatus());
        SystemClock.sleep(5100);
        row(cal, 0).r_done_icon_done.performClick();
        AppRun.waitUntil(() -> !serverTask(userId, "Run now").playing);
        // the day's reload after the pause lands before another day is picked
        AppRun.waitUntil(() -> rows(cal).size() == 1
                && !((Adapter_TaskHomeListCalendar) calendarList(cal).getAdapter()).doits.get(0).isPlayStatus());

        pickDay(cal, 2);
        waitRows(cal, List.of("Later"));
        row(cal, 0).r_done_icon_done.performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        assertTrue(move.isShowing());
        move.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Later").doDate.equals(java.time.LocalDate.now()));
    }

    /** Jobs 36 and 38: the empty day's "add task" opens the form; the saved task shows on the day. */
    @Test
    public void addTaskFromCalendarEmptyDay() {
        MainActivity main = userWithForm("taskadd1");
        String userId = new AppPrefs(main).getUserId();
        CalendarActivity cal = openCalendar(main);
        View add = cal.findViewById(R.id.btn_add_task_empty);
        AppRun.waitUntil(add::isShown);
        drainStarted(cal);
        add.performClick();
        AppRun.waitUntil(() -> started(cal));
        AddTaskActivity form = AppRun.next(cal);
        assertNotNull(form);
        AppRun.waitUntil(() -> form.scrollView.isShown());
        assertTrue(texts(form).contains(dayLabel(0)));
        form.edt_Title.setText("Write report");
        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Write report");
        assertEquals(java.time.LocalDate.now(), t.doDate);
        shadowOf(cal).receiveResult(new Intent(cal, AddTaskActivity.class), Activity.RESULT_OK, null);
        waitRows(cal, List.of("Write report"));
    }

    /** Jobs 42, 43, 46 and 39: details show the task; start and pause it; edit it from there and save. */
    @Test
    public void taskDetailsPlayPauseAndEdit() {
        MainActivity main = userWithForm("taskdet1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "Read book", 0);
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Read book"));
        drainStarted(cal);
        row(cal, 0).r_main.performClick();
        AppRun.waitUntil(() -> started(cal));
        TaskDetailsActivity details = AppRun.next(cal);
        AppRun.waitUntil(() -> details.task_title.getText().toString().equals("Read book"));
        System.out.println("DETAILS " + texts(details));
        details.findViewById(R.id.play_pause).performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Read book").playing && details.taskModel.isPlayStatus());
        System.out.println("PLAYING " + texts(details));
        details.findViewById(R.id.play_pause).performClick();
        AppRun.waitUntil(() -> !serverTask(userId, "Read book").playing);

        drainStarted(details);
        details.findViewById(R.id.r_btn_edit).performClick();
        AppRun.waitUntil(() -> started(details));
        AddTaskActivity edit = AppRun.next(details);
        AppRun.waitUntil(() -> edit.btn_Edite.isShown());
        assertEquals("Read book", edit.edt_Title.getText().toString());
        edit.edt_Title.setText("Read two books");
        edit.btn_Edite.performClick();
        AppRun.waitUntil(edit::isFinishing);
        assertNotNull(serverTask(userId, "Read two books"));
    }

    /** Job 38's limit: a fourth task of a day on an unpaid account opens the upgrade dialog, and nothing is added. */
    @Test
    public void addTaskOverTheLimitOpensUpgradeDialog() {
        MainActivity main = userWithForm("tasklim1");
        String userId = new AppPrefs(main).getUserId();
        for (int i = 1; i <= 3; i++)
            seed(main, 1, "Limit " + i, 0);
        CalendarActivity cal = openCalendar(main);
        AppRun.waitUntil(() -> rows(cal).size() == 3);
        pickDay(cal, 1);
        View add = cal.findViewById(R.id.btn_add_task_empty);
        AppRun.waitUntil(add::isShown);
        drainStarted(cal);
        add.performClick();
        AppRun.waitUntil(() -> started(cal));
        AddTaskActivity form = AppRun.next(cal);
        AppRun.waitUntil(() -> form.scrollView.isShown());
        form.edt_Title.setText("One too many");
        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.plan_text1), ((TextView) upgrade.findViewById(R.id.title)).getText().toString());
        assertNull(serverTask(userId, "One too many"));
        assertFalse(form.isFinishing());
    }
}

/*
 * Robolectric tests of the calendar screen, the add and edit form, the task details screen and the
 * calendar's list tab, all run against the test server. Users are signed in and given a basic time
 * form through the app's Retrofit calls, and items are seeded as multipart requests shaped like
 * the form's. Results are checked on the server's Task records, looked up by title. Screens are
 * opened by clicking: drainStarted empties the queue of started intents before the click,
 * started() peeks without consuming, and AppRun.next builds the activity that was started. Several
 * tests build response callbacks directly with a body status of 400 and check that loaders hide
 * and buttons come back.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import retrofit2.Response;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Task;

/**
 * Every test signs in under its own user name, and every server lookup goes through that user's
 * ID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TaskJobsTest {

    /** A signed-in user whose basic time form is filled in (through the server's own endpoint). */
    static MainActivity userWithForm(String name) {
        // Bed at 23:00 and wake at 07:00. The reply is not checked, and the call runs off the main
        // thread.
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
        // Calendar.DATE rolls over months and years, so a plusDays of 14 near the end of a month
        // lands in the next one.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        // Locale.ENGLISH keeps the weekday abbreviation in English, whatever the device's default
        // locale is.
        return new SimpleDateFormat("yyyy/MM/dd, EEE", Locale.ENGLISH).format(c.getTime());
    }

    /** An item added through the server's add endpoint, as the add form sends it. */
    static void seed(Activity a, int type, String title, int plusDays) {
        seed(a, type, title, plusDays, null);
    }

    /** The same, with a voice note sent as the form's "file" part. */
    static void seed(Activity a, int type, String title, int plusDays, byte[] voice) {
        // Every seeded item gets a 30-minute duration, the matching main time text, importance "2"
        // and the alarm ID "4242".
        AddDOitModel m = new AddDOitModel();
        m.setUserId(new AppPrefs(a).getUserId());
        m.setTitle(title);
        m.setImportance("2");
        DaysAddTaskModel d = new DaysAddTaskModel();
        // The label comes from dayLabel, so plusDays 0 is today and also sets the today flag.
        d.setDay(dayLabel(plusDays));
        d.setToday(plusDays == 0);
        m.setDays(Collections.singletonList(d));
        m.setType(type);
        m.setDuration("00:30");
        m.setMainTime("00 h 30 min");
        m.setAlarmId(Collections.singletonList("4242"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("task", new Gson().toJson(m));
        MultipartBody.Part file = voice == null ? null : MultipartBody.Part.createFormData("file", "myAudio.3gp",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("audio/*"), voice));
        // Type 2 goes to the checklist endpoints and any other type to the task endpoints. The
        // files variant is used only when there is a voice part, and the response is not checked.
        AppRun.offMain(() -> file != null ? (type == 2 ? RetrofitClient.createApiService(a).addCheckTaskWithFiles(part, file).execute()
                : RetrofitClient.createApiService(a).addTaskWithFiles(part, file).execute())
                : type == 2 ? RetrofitClient.createApiService(a).addCheckTaskFile(part).execute()
                : RetrofitClient.createApiService(a).addTaskFile(part).execute());
    }

    /**
     * Returns the first matching record the server lists for the user, or null when none has that
     * title.
     */
    static Task serverTask(String userId, String title) {
        for (Task t : AppRun.server().tasks(userId))
            if (t.title.equals(title))
                return t;
        return null;
    }

    static void drainStarted(Activity a) {
        // Each call removes one queued start, so the loops end with both queues empty. A later
        // peek then sees only what the next click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    /**
     * Peeks instead of taking the intent, so AppRun.next can still receive it.
     */
    static boolean started(Activity a) {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(a).peekNextStartedActivity() != null;
    }

    /** The add form, opened from the calendar's empty day as a user opens it. */
    static AddTaskActivity openAddForm(CalendarActivity cal) {
        // The empty-day button shows only when the chosen day has no rows, so callers must pick an
        // empty day first.
        View add = cal.findViewById(R.id.btn_add_task_empty);
        AppRun.waitUntil(add::isShown);
        drainStarted(cal);
        add.performClick();
        AppRun.waitUntil(() -> started(cal));
        AddTaskActivity form = AppRun.next(cal);
        AppRun.waitUntil(() -> form.scrollView.isShown());
        return form;
    }

    /** The add form for a task, opened from the home tab's "+" menu as a user opens it. */
    static AddTaskActivity openAddFormFromHome(MainActivity main) {
        HomeJobsTest.click(main.findViewById(R.id.addTaskBtn));
        // Row 1 of the "+" menu is the task choice.
        HomeJobsTest.click(HomeJobsTest.row(HomeJobsTest.dialog().findViewById(R.id.body_rec), 1).itemView);
        AddTaskActivity form = AppRun.next(main);
        AppRun.waitUntil(() -> form.scrollView.isShown());
        return form;
    }

    /** Picks a duration in the add form's duration dialog and confirms it; the dialog is returned. */
    static Dialog pickDuration(AddTaskActivity form, int hours, int minutes) {
        // The l5 row opens the duration dialog. The dialog is returned so the caller can check
        // whether confirming closed it.
        form.findViewById(R.id.l5).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) duration.findViewById(R.id.numPicker_minimum_time_hour)).setValue(hours);
        ((android.widget.NumberPicker) duration.findViewById(R.id.numPicker_minimum_time_minute)).setValue(minutes);
        duration.findViewById(R.id.btn_confirm).performClick();
        return duration;
    }

    static CalendarActivity openCalendar(MainActivity main) {
        AppRun.waitUntil(() -> main.findViewById(R.id.r_btn_calendarTab) != null);
        drainStarted(main);
        main.findViewById(R.id.r_btn_calendarTab).performClick();
        CalendarActivity cal = AppRun.next(main);
        // The day is ready when the list view exists and it either has an adapter or the empty
        // view shows.
        AppRun.waitUntil(() -> calendarList(cal) != null && (calendarList(cal).getAdapter() != null || cal.findViewById(R.id.r_empty).isShown()));
        return cal;
    }

    /** The calendar tab's fragment inside the calendar screen's host fragment. */
    static com.sylavex.sylavex.fragments.CalendarFragment calendarFragment(CalendarActivity cal) {
        // Searches the child fragments of every top-level fragment. The last match wins, and the
        // result is null if none is found.
        com.sylavex.sylavex.fragments.CalendarFragment f = null;
        for (androidx.fragment.app.Fragment host : cal.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : host.getChildFragmentManager().getFragments())
                if (c instanceof com.sylavex.sylavex.fragments.CalendarFragment)
                    f = (com.sylavex.sylavex.fragments.CalendarFragment) c;
        return f;
    }

    static RecyclerView calendarList(CalendarActivity cal) {
        return cal.findViewById(R.id.recyclerView1);
    }

    /** The titles of the calendar day's rows. */
    static List<String> rows(CalendarActivity cal) {
        RecyclerView rv = calendarList(cal);
        List<String> titles = new ArrayList<>();
        // Before the first load the list has no adapter, which counts as no rows.
        if (rv.getAdapter() == null)
            return titles;
        // A 20000-pixel height lets every row of a day bind, so row() finds a holder for each
        // position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(row(cal, i).doit_Title.getText().toString());
        return titles;
    }

    static Adapter_TaskHomeListCalendar.MyViewHolder row(CalendarActivity cal, int i) {
        // The cast holds only for the calendar's adapter. A row that is not laid out gives null.
        return (Adapter_TaskHomeListCalendar.MyViewHolder) calendarList(cal).findViewHolderForAdapterPosition(i);
    }

    /** Reloads the day's list after a call, as the list itself does, and waits for the titles. */
    static void waitRows(CalendarActivity cal, List<String> expected) {
        // List equality includes order, so the expected titles must be in display order.
        AppRun.waitUntil(() -> rows(cal).equals(expected));
    }

    static void pickDay(CalendarActivity cal, int plusDays) {
        pickDay((CalendarView) cal.findViewById(R.id.mCalendarView), plusDays);
    }

    static void pickDay(CalendarView view, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        Object delegate = ReflectionHelpers.getField(view, "mDelegate");
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        l.onSelectedDayChange(view, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    static void choose(Spinner s, int position) {
        // Sends a touch-down before changing the selection, as a user's tap would.
        s.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.setSelection(position);
        // Then 50 ms pass through AppRun.advance before the caller reads the result.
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
        // Today's task plus a task and a checklist item tomorrow. The day shown first is today.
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
        // One item today and one in two days. Today's item is started and paused; the other is
        // moved to today through its dialog.
        MainActivity main = userWithForm("taskcal2");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "Run now", 0);
        seed(main, 1, "Later", 2);
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Run now"));
        // On today's item the done icon acts as play and pause.
        row(cal, 0).r_done_icon_done.performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Run now").playing);
        // the day's list comes back with the item playing before the next tap decides to pause
        AppRun.waitUntil(() -> rows(cal).size() == 1 && row(cal, 0).mProgressBarPlaying.getVisibility() != View.VISIBLE
                && ((Adapter_TaskHomeListCalendar) calendarList(cal).getAdapter()).doits.get(0).isPlayStatus());
        // SystemClock.sleep lets 5.1 seconds of clock time pass between the start and the pause.
        SystemClock.sleep(5100);
        row(cal, 0).r_done_icon_done.performClick();
        AppRun.waitUntil(() -> !serverTask(userId, "Run now").playing);
        // the day's reload after the pause lands before another day is picked
        AppRun.waitUntil(() -> rows(cal).size() == 1
                && !((Adapter_TaskHomeListCalendar) calendarList(cal).getAdapter()).doits.get(0).isPlayStatus());

        pickDay(cal, 2);
        waitRows(cal, List.of("Later"));
        // On another day's item the same icon opens a dialog that moves the item to today when
        // confirmed.
        row(cal, 0).r_done_icon_done.performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        assertTrue(move.isShowing());
        move.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Later").doDate.equals(java.time.LocalDate.now()));
    }

    /** Jobs 36 and 38: the empty day's "add task" opens the form; the saved task shows on the day. */
    @Test
    public void addTaskFromCalendarEmptyDay() {
        // Starts from a day with no items, so the empty-day button is what opens the form.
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
        // The form preselects today's label, the day the calendar was showing.
        assertTrue(texts(form).contains(dayLabel(0)));
        form.edt_Title.setText("Write report");
        // The save button is btn_SendtoPool. The form finishes only after the server accepts the
        // task.
        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Write report");
        assertEquals(java.time.LocalDate.now(), t.doDate);
        // Hands the calendar the form's RESULT_OK by hand, which makes it reload the day and list
        // the new task.
        shadowOf(cal).receiveResult(new Intent(cal, AddTaskActivity.class), Activity.RESULT_OK, null);
        waitRows(cal, List.of("Write report"));
    }

    /** Jobs 42, 43, 46 and 39: details show the task; start and pause it; edit it from there and save. */
    @Test
    public void taskDetailsPlayPauseAndEdit() {
        // Opens details from the calendar row, starts and pauses the task there, then edits its
        // title through the edit form.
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
        // the worked time and the duration stand in the work time row, which the code shows for a task
        assertTrue(details.chronometer_worked_time.getParent().getParent() == details.r_textWorkTimeTotalTime && details.txt_taskDuration.isShown());
        details.findViewById(R.id.play_pause).performClick();
        // Waits for both the server record and the screen's own model to say the task is playing.
        AppRun.waitUntil(() -> serverTask(userId, "Read book").playing && details.taskModel.isPlayStatus());
        details.findViewById(R.id.play_pause).performClick();
        AppRun.waitUntil(() -> !serverTask(userId, "Read book").playing);

        drainStarted(details);
        details.findViewById(R.id.r_btn_edit).performClick();
        AppRun.waitUntil(() -> started(details));
        AddTaskActivity edit = AppRun.next(details);
        // btn_Edite shows only when the form opened in edit mode with the task loaded.
        AppRun.waitUntil(() -> edit.btn_Edite.isShown());
        assertEquals("Read book", edit.edt_Title.getText().toString());
        // With no target set, the target field shows its placeholder text.
        assertEquals(edit.getString(R.string.select_or_add_target), edit.spinner_Target.getText().toString());
        edit.edt_Title.setText("Read two books");
        edit.btn_Edite.performClick();
        AppRun.waitUntil(edit::isFinishing);
        assertNotNull(serverTask(userId, "Read two books"));
    }

    /** Job 38's limit: a fourth task of a day on an unpaid account opens the upgrade dialog, and nothing is added. */
    @Test
    public void addTaskOverTheLimitOpensUpgradeDialog() {
        // Three tasks are seeded today before the form is opened.
        MainActivity main = userWithForm("tasklim1");
        String userId = new AppPrefs(main).getUserId();
        for (int i = 1; i <= 3; i++)
            seed(main, 1, "Limit " + i, 0);
        CalendarActivity cal = openCalendar(main);
        AppRun.waitUntil(() -> rows(cal).size() == 3);
        // Tomorrow has no items, so its empty-day button is there to open the form.
        pickDay(cal, 1);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("One too many");
        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.plan_text1), ((TextView) upgrade.findViewById(R.id.title)).getText().toString());
        // The refused task never reaches the server, and the form stays open behind the dialog.
        assertNull(serverTask(userId, "One too many"));
        assertFalse(form.isFinishing());
    }

    /** Opens the details of the day's first row. */
    static TaskDetailsActivity openDetails(CalendarActivity cal, String title) {
        // Always opens row 0. The title is used only to wait until the details screen has loaded.
        drainStarted(cal);
        row(cal, 0).r_main.performClick();
        AppRun.waitUntil(() -> started(cal));
        TaskDetailsActivity details = AppRun.next(cal);
        AppRun.waitUntil(() -> details.task_title.getText().toString().equals(title));
        return details;
    }

    /** Jobs 44 and 45: tick a checklist item done and undone from its details; play its voice note. */
    @Test
    public void checklistDetailsTickAndPlayVoice() {
        // A checklist item with a four-byte voice note.
        MainActivity main = userWithForm("taskchk1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 2, "Buy milk", 0, new byte[]{1, 2, 3, 4});
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Buy milk"));
        TaskDetailsActivity details = openDetails(cal, "Buy milk");
        // a checklist item has no timer: neither its worked time nor a duration shows
        assertFalse(details.chronometer_worked_time.isShown() || details.txt_taskDuration.isShown());
        // Each tap on the checklist box flips done, and both the server record and the screen's
        // model must follow.
        details.image_rectangle_checklist.performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Buy milk").done && details.taskModel.isDone());
        details.image_rectangle_checklist.performClick();
        AppRun.waitUntil(() -> !serverTask(userId, "Buy milk").done && !details.taskModel.isDone());

        // the host streams the stored file: the player is told its length, as the device's would be
        String url = RetrofitClient.hostUrl("https://api.taskapp.example/uploads/files/checktask/" + serverTask(userId, "Buy milk").moreInfoVoice);
        // Registers a 3000 ms media file with no preparation delay at the URL the app builds
        // through hostUrl. The shadow player can then prepare and play it to the end.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        assertTrue(details.moreInfoPlay.isShown());
        details.moreInfoPlay.performClick();
        // the note is streamed from the server's file and plays through to its end
        AppRun.waitUntil(() -> details.mediaPlayer != null
                && shadowOf(details.mediaPlayer).getState() == org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        assertTrue(details.isPlayingAudio);
        assertEquals(url, details.audioUrl);
        // The seek bar's maximum is set from the file's 3000 ms duration.
        assertEquals(3000, details.playSeekBar.getMax());
    }

    /** Jobs 40 and 41: in the edit form, retry loading the day's time, delete the saved voice note, go back. */
    @Test
    public void editFormRetryMoreDeleteVoiceAndBack() {
        // A task with a voice note. The edit form retries loading the day's time, deletes the note
        // and is closed with back.
        MainActivity main = userWithForm("taskvoi1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "Call mom", 0, new byte[]{1, 2, 3, 4});
        // Checks that the seeded upload stored a voice file before the edit form opens.
        assertFalse(serverTask(userId, "Call mom").moreInfoVoice.isEmpty());
        CalendarActivity cal = openCalendar(main);
        waitRows(cal, List.of("Call mom"));
        TaskDetailsActivity details = openDetails(cal, "Call mom");
        drainStarted(details);
        details.findViewById(R.id.r_btn_edit).performClick();
        AppRun.waitUntil(() -> started(details));
        AddTaskActivity edit = AppRun.next(details);
        AppRun.waitUntil(() -> edit.btn_Edite.isShown());

        // The retry reloads the day's time, and the label then starts with the available-time
        // text.
        edit.findViewById(R.id.btnTryMain).performClick();
        AppRun.waitUntil(() -> edit.findViewById(R.id.progressBarMain).getVisibility() != View.VISIBLE);
        assertTrue(edit.tv_1.getText().toString().startsWith("Task duration(Available: "));

        // Deleting clears moreInfoVoice on the server, and the form's recording label switches to
        // its deleted text.
        edit.moreInfoDelete.performClick();
        // the form's own answer too: left in flight, it would be posted into the next test
        AppRun.waitUntil(() -> serverTask(userId, "Call mom").moreInfoVoice.isEmpty()
                && edit.tv_recording_text.getText().toString().equals(edit.getString(R.string.delete_recording)));

        edit.findViewById(R.id.r_btn_back).performClick();
        AppRun.waitUntil(edit::isFinishing);
        // Leaving with back keeps the title unchanged on the server.
        assertEquals("Call mom", serverTask(userId, "Call mom").title);
    }

    /** Job 35: long-press several of today's items and postpone them; then move one to Someday and delete another. */
    @Test
    public void calendarMultiSelectPostponeSomedayDelete() {
        // Three tasks today.
        MainActivity main = userWithForm("taskmul1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 1, "A one", 0);
        seed(main, 1, "B two", 0);
        seed(main, 1, "C three", 0);
        CalendarActivity cal = openCalendar(main);
        AppRun.waitUntil(() -> rows(cal).size() == 3);
        List<String> titles = rows(cal);
        // A long-press starts selection on one row, and a click on another row's r_main2 adds it
        // to the selection.
        row(cal, titles.indexOf("A one")).r_main.performLongClick();
        row(cal, titles.indexOf("B two")).r_main2.performClick();
        View menu = cal.findViewById(R.id.menuLongPressTasks);
        assertTrue(menu.isShown());
        // Choice 0 moves both selected tasks to tomorrow, leaving only C three on today.
        selectionAction(cal, 0);
        AppRun.waitUntil(() -> serverTask(userId, "A one").doDate.equals(java.time.LocalDate.now().plusDays(1))
                && serverTask(userId, "B two").doDate.equals(java.time.LocalDate.now().plusDays(1)));
        waitRows(cal, List.of("C three"));

        seed(main, 1, "D four", 0);
        // Picking today again reloads the day, so the D four seeded meanwhile shows beside C
        // three.
        pickDay(cal, 0);
        AppRun.waitUntil(() -> rows(cal).size() == 2);
        row(cal, rows(cal).indexOf("C three")).r_main.performLongClick();
        // Choice 1 is Someday, which leaves the item with no doDate.
        selectionAction(cal, 1);
        AppRun.waitUntil(() -> serverTask(userId, "C three").doDate == null);
        waitRows(cal, List.of("D four"));

        row(cal, 0).r_main.performLongClick();
        // The dialog r_delete opens leads on to postponing if confirmed. Cancelling it opens the
        // confirmation that deletes the selection.
        cal.findViewById(R.id.r_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> serverTask(userId, "D four") == null);
        AppRun.waitUntil(() -> cal.findViewById(R.id.r_empty).isShown());
    }

    /** Opens the selection's postpone dialog and confirms the given choice (0 next day, 1 Someday). */
    static void selectionAction(CalendarActivity cal, int choice) {
        // Confirming the first dialog opens the postpone dialog, where the spinner choice is
        // applied.
        cal.findViewById(R.id.r_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Dialog postpone = ShadowDialog.getLatestDialog();
        choose(postpone.findViewById(R.id.spinner_postponeTitle), choice);
        postpone.findViewById(R.id.btn_confirm).performClick();
    }

    /** Job 37: the list tab groups the items by date; a date's dialog lists its items and ticks a checklist item done. */
    @Test
    public void listTabGroupsByDateAndTicksInDateDialog() {
        // A checklist item today and a task tomorrow give the list tab two date groups.
        MainActivity main = userWithForm("tasklst1");
        String userId = new AppPrefs(main).getUserId();
        seed(main, 2, "Pay bills", 0);
        seed(main, 1, "Plan trip", 1);
        CalendarActivity cal = openCalendar(main);
        com.sylavex.sylavex.fragments.CalendarMainFragment host = null;
        for (androidx.fragment.app.Fragment f : cal.getSupportFragmentManager().getFragments())
            if (f instanceof com.sylavex.sylavex.fragments.CalendarMainFragment)
                host = (com.sylavex.sylavex.fragments.CalendarMainFragment) f;
        // Tab 1 of the host's tab layout shows the list fragment.
        host.tablayout.getTabAt(1).select();
        com.sylavex.sylavex.fragments.ListFragment list = null;
        for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments())
            if (f instanceof com.sylavex.sylavex.fragments.ListFragment)
                list = (com.sylavex.sylavex.fragments.ListFragment) f;
        com.sylavex.sylavex.fragments.ListFragment lf = list;
        // Waits until both dates are in the adapter and that adapter is attached to the list.
        AppRun.waitUntil(() -> lf.tabListAdapter != null && lf.tabListAdapter.items.size() == 2
                && lf.recyclerView1.getAdapter() == lf.tabListAdapter);
        RecyclerView dates = lf.recyclerView1;
        dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        dates.layout(0, 0, 1080, 20000);
        com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList.MyViewHolder today =
                (com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList.MyViewHolder) dates.findViewHolderForAdapterPosition(0);
        // Opening the first date, today, fills the static taskList with that date's single item.
        today.imageMoreDetail.performClick();
        AppRun.waitUntil(() -> lf.taskListAdapter != null && com.sylavex.sylavex.fragments.ListFragment.taskList.size() == 1
                && lf.recyclerView.getAdapter() == lf.taskListAdapter);
        assertEquals("Pay bills", com.sylavex.sylavex.fragments.ListFragment.taskList.get(0).getTitle());
        RecyclerView items = lf.recyclerView;
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 20000);
        com.sylavex.sylavex.Adapters.Adapter_TaskHomeList.MyViewHolder row =
                (com.sylavex.sylavex.Adapters.Adapter_TaskHomeList.MyViewHolder) items.findViewHolderForAdapterPosition(0);
        assertEquals("Pay bills", row.doit_Title.getText().toString());
        // On a checklist row the done icon ticks the item done on the server.
        row.r_done_icon_done.performClick();
        AppRun.waitUntil(() -> serverTask(userId, "Pay bills").done);
        // a reply whose body carries another status than 200 ends the dialog's loading, with the message
        LoadingWavy loading = new LoadingWavy(cal);
        Button button = new Button(cal);
        button.setVisibility(View.GONE);
        AddDOitResponseModelOrg moved = new AddDOitResponseModelOrg();
        moved.setStatusCode(400);
        // Constructed directly with empty selections and an empty string. A body status of 400
        // must hide the loader and give the button back.
        new app.listeners.ListAddTaskCallback(lf, lf.dialog, loading, button, new TasksChecklistSelectedMultiDeleteModel(), new ArrayList<>(), new ArrayList<>(), "", lf.containerLayout)
                .onResponse(null, Response.success(moved));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        // The loader and button are reset before the delete callback is checked the same way.
        loading.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        AddDOitResponseModel deleted = new AddDOitResponseModel();
        deleted.setStatusCode(400);
        new app.listeners.ListDeleteCallback(lf, lf.dialog, loading, button, lf.containerLayout).onResponse(null, Response.success(deleted));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /** A reply whose body carries another status than 200: the add form and the calendar's dialog give their button back. */
    @Test
    public void addRepliesWhoseBodyStatusIsNot200EndTheLoading() {
        // Each add, move and play callback below gets a 400 body and must end its loading state.
        MainActivity main = userWithForm("taskst200");
        AddTaskActivity form = openAddFormFromHome(main);
        // The form is put into its sending state by hand, with the loader showing and the save
        // button gone.
        form.progressBar12.setVisibility(View.VISIBLE);
        form.btn_SendtoPool.setVisibility(View.GONE);
        AddDOitResponseModelOrg added = new AddDOitResponseModelOrg();
        added.setStatusCode(400);
        // Type 1 is used here; the form's loader hides and the save button returns.
        new app.callbacks.AddTaskResponseCallback(form, 1).onResponse(null, Response.success(added));
        assertEquals(View.INVISIBLE, form.progressBar12.getVisibility());
        assertEquals(View.VISIBLE, form.btn_SendtoPool.getVisibility());

        CalendarActivity cal = openCalendar(main);
        com.sylavex.sylavex.fragments.CalendarFragment calendar = calendarFragment(cal);
        LoadingWavy loading = new LoadingWavy(cal);
        Button button = new Button(cal);
        button.setVisibility(View.GONE);
        // The calendar's add callback is given a freshly shown dialog and the fragment's empty
        // view. It also shows the problem_login message on the screen.
        new app.listeners.CalendarAddTaskCallback(calendar, new androidx.appcompat.app.AlertDialog.Builder(cal).show(), loading, button,
                new TasksChecklistSelectedMultiDeleteModel(), new ArrayList<>(), new ArrayList<>(), calendar.r_empty).onResponse(null, Response.success(added));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        AppRun.waitUntil(() -> texts(cal).contains(cal.getString(R.string.problem_login)));
        loading.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        // Same check with AddDoItCallback2 and position 0.
        new app.listeners.AddDoItCallback2(calendar, new androidx.appcompat.app.AlertDialog.Builder(cal).show(), loading, button, 0,
                new ArrayList<>(), new ArrayList<>(), calendar.r_empty).onResponse(null, Response.success(added));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        android.widget.ImageView play = new android.widget.ImageView(cal);
        play.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel paused = new com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel();
        paused.setStatusCode(400);
        // The play-pause callback must bring back an INVISIBLE play icon and hide the loader.
        new app.listeners.PlayPauseResponseCallback3(calendar, new android.os.Handler(), loading, play, 0).onResponse(null, Response.success(paused));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        loading.setVisibility(View.VISIBLE);
        AddDOitResponseModel done = new AddDOitResponseModel();
        done.setStatusCode(400);
        // AddDoitResponseCallback takes the title "Gym" and a false flag. Only the loader's state
        // is checked.
        new app.listeners.AddDoitResponseCallback(calendar, loading, false, "Gym", play).onResponse(null, Response.success(done));
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    /** Job 38, add more: a task added on two dates with an alarm sets both alarms with its title, then resets the form once; with no date left for an alarm the form is reset too. */
    @Test
    public void addMoreWithAnAlarmOnTwoDatesSetsEachAlarmWithTheTitle() {
        AddTaskActivity form = openAddFormFromHome(userWithForm("taskmore28"));
        form.edt_Title.setText("Swim");
        form.value_oclock.setText("23:59");
        AddDOitResponseModelOrg added = new AddDOitResponseModelOrg();
        added.setStatusCode(200);
        added.setData(new ArrayList<>());
        ArrayList<com.sylavex.sylavex.Models.AddDOitResponseModelOrg3> dates = new ArrayList<>();
        // Two succeeded dates with alarm IDs built from the list size, 2800 and 2801. Each alarm
        // intent must carry the title "Swim".
        for (String day : new String[]{"2099/01/05, Mon", "2099/01/06, Tue"}) {
            com.sylavex.sylavex.Models.AddDOitResponseModelOrg3 date = new com.sylavex.sylavex.Models.AddDOitResponseModelOrg3();
            date.setDate(day);
            date.setAlarmId(String.valueOf(2800 + dates.size()));
            dates.add(date);
        }
        // Reply type 2 with a 23:59 alarm schedules one alarm per succeeded date.
        added.setSucceeded(dates);
        new app.callbacks.AddTaskResponseCallback(form, 2).onResponse(null, Response.success(added));
        List<String> titles = new ArrayList<>();
        // Reads the TitleTask extra from each scheduled alarm's saved PendingIntent.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(form.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms())
            titles.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("TitleTask"));
        assertEquals(java.util.Arrays.asList("Swim", "Swim"), titles);
        // After the reply the form is reset, which clears the title.
        assertEquals("", form.edt_Title.getText().toString());

        form.edt_Title.setText("Read");
        form.value_oclock.setText("23:59");
        // With no succeeded dates no new alarm is set, yet the form is still reset.
        added.setSucceeded(new ArrayList<>());
        new app.callbacks.AddTaskResponseCallback(form, 2).onResponse(null, Response.success(added));
        assertEquals("", form.edt_Title.getText().toString());
    }

    /** Job 38's duration limit: with no basic form, 40 minutes is over the available time; the message shows in the open dialog. */
    @Test
    public void addTaskDurationOverAvailableTimeKeepsDialogOpen() {
        // Signed in without a basic form, so the available time is 00:00.
        AddTaskActivity form = openAddFormFromHome(HomeJobsTest.signIn("taskdur1"));
        // Any duration, here 40 minutes, is over 00:00. The message names the available time and
        // the dialog stays open.
        Dialog duration = pickDuration(form, 0, 40);
        AppRun.advance(Duration.ofMillis(500));
        assertTrue(texts(duration).contains(form.getString(R.string.message_limited_main_time_selected, "00:00")));
        assertTrue(duration.isShowing());
    }

    /** Job 38: a task with priority, duration, alarm with ring and a note; the alarm is set. */
    @Test
    public void addTaskWithPriorityDurationAlarmAndNote() {
        MainActivity main = userWithForm("taskadd2");
        String userId = new AppPrefs(main).getUserId();
        CalendarActivity cal = openCalendar(main);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("Gym");
        // Priority position 1 is stored as importance "2".
        choose(form.spinner_priority, 1);
        form.l_more.performClick();
        AppRun.waitUntil(() -> form.r_advance.isShown());
        // this form shows at once; the duration's limit is known once it shows the available time
        AppRun.waitUntil(() -> form.tv_1.getText().toString().contains("Available"));

        // One hour and 15 minutes is saved as 75 duration minutes.
        Dialog duration = pickDuration(form, 1, 15);
        AppRun.waitUntil(() -> !duration.isShowing());

        // The app is reported as exempt from battery optimisation before the alarm row is tapped.
        shadowOf(form.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(form.getPackageName(), true);
        form.findViewById(R.id.r_oclock_prnt).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != duration);
        Dialog alarm = ShadowDialog.getLatestDialog();
        android.widget.TimePicker time = alarm.findViewById(R.id.timePicker);
        time.setHour(23);
        time.setMinute(59);
        // Each tap toggles a setting. The saved flags show vibration ends off and ring ends on.
        alarm.findViewById(R.id.vibration).performClick();
        alarm.findViewById(R.id.ring).performClick();
        alarm.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> form.value_oclock.getText().toString().equals("23:59"));
        ((TextView) form.findViewById(R.id.edt_MoreInfo)).setText("Leg day");

        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Gym");
        assertEquals("Leg day", t.moreInfoText);
        assertEquals("23:59", t.oClock);
        assertTrue(t.oClockRingtone);
        assertFalse(t.oClockVibration);
        assertEquals(75, t.durationMinutes);
        assertEquals("2", t.importance);
        android.app.AlarmManager am = form.getSystemService(android.app.AlarmManager.class);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 23);
        at.set(Calendar.MINUTE, 59);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Compared in whole minutes, because the alarm is due today at 23:59 and milliseconds can
        // differ.
        assertEquals(at.getTimeInMillis() / 60000, shadowOf(am).getNextScheduledAlarm().triggerAtTime / 60000);
    }

    /** Job 38: the add form's available time is the day's main and target time summed (7:35 + 7:35 = 15:10, not "14:70"). */
    @Test
    public void addFormShowsAvailableTimeSummedPastAnHour() {
        MainActivity main = AppRun.signedIn("taskavl1");
        AddBaseFormInfoModel basic = new AddBaseFormInfoModel();
        basic.setUserId(new AppPrefs(main).getUserId());
        basic.setGoToBed("23:00");
        basic.setWakeup("07:00");
        // A 50-minute meal is added to the 07:00 to 23:00 day.
        basic.setFood("00:50");
        AppRun.offMain(() -> RetrofitClient.createApiService(main).addBasicTimeInfo(basic).execute());
        AddTaskActivity form = openAddForm(openCalendar(main));
        AppRun.waitUntil(() -> form.tv_1.getText().toString().contains("Available"));
        // Both the label and the form's durationValue carry the summed time.
        assertEquals("Task duration(Available: 15:10)", form.tv_1.getText().toString());
        assertEquals("15:10", form.durationValue);
    }

    /** Job 38: once the day's main time is used up (8:00 - 8:43), the available time is the target time less the overrun (7:17), and a longer duration is refused. */
    @Test
    public void addFormAvailableTimeAfterMainTimeIsUsedUp() {
        MainActivity main = userWithForm("taskneg1");
        seed(main, 1, "Long day", 0);
        // The server record is changed to 523 minutes (8 h 43 min), 43 minutes past the 8:00 main
        // time, before the form opens.
        serverTask(new AppPrefs(main).getUserId(), "Long day").durationMinutes = 8 * 60 + 43;
        AddTaskActivity form = openAddFormFromHome(main);
        AppRun.waitUntil(() -> form.tv_1.getText().toString().contains("Available"));
        assertEquals("Task duration(Available: 07:17)", form.tv_1.getText().toString());
        // Seven hours 30 minutes is over the 07:17 available, so the message quotes 07:17 and the
        // dialog stays open.
        Dialog duration = pickDuration(form, 7, 30);
        AppRun.advance(Duration.ofMillis(500));
        assertTrue(texts(duration).contains(form.getString(R.string.message_limited_main_time_selected, "07:17")));
        assertTrue(duration.isShowing());
    }

    /** Job 38: a task repeated weekly on two weekdays until a chosen date. */
    @Test
    public void addTaskWithWeeklyRepeatUntilDate() {
        MainActivity main = userWithForm("taskrep1");
        String userId = new AppPrefs(main).getUserId();
        CalendarActivity cal = openCalendar(main);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("Swim");
        form.l_more.performClick();
        AppRun.waitUntil(() -> form.r_advance.isShown());

        form.findViewById(R.id.r_repeat_r).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        RecyclerView days = repeat.findViewById(R.id.body_rec);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 20000);
        // Rows 0 and 2 of the repeat dialog are switched on, which saves as "Mon,Wed".
        for (int i : new int[]{0, 2})
            ((com.sylavex.sylavex.Adapters.Adapter_Repeat.MyViewHolder) days.findViewHolderForAdapterPosition(i)).mSwitch.setChecked(true);
        // The end date is picked 14 days ahead in its own dialog, which must close before the
        // repeat dialog is confirmed.
        repeat.findViewById(R.id.btn_Select_date_Until).performClick();
        Dialog until = ShadowDialog.getLatestDialog();
        pickDay((CalendarView) until.findViewById(R.id.mCalendarView1), 14);
        until.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> !until.isShowing());
        repeat.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> !repeat.isShowing());

        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Swim");
        assertEquals("Mon,Wed", t.repeat);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 14);
        // Only the date part is compared, as a prefix of the stored end date.
        assertTrue(t.repeatExpireDate.startsWith(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(end.getTime())));
    }

    /** Job 38: a Someday task tied to a target chosen from the target dialog. */
    @Test
    public void addSomedayTaskWithTarget() {
        MainActivity main = userWithForm("tasktgt1");
        String userId = new AppPrefs(main).getUserId();
        com.sylavex.sylavex.Models.AddTargetsModel goal = new com.sylavex.sylavex.Models.AddTargetsModel();
        goal.setUserId(userId);
        goal.setTitle("Get fit");
        goal.setImportance("2");
        goal.settTime("10:00");
        goal.setColor("#33AA55");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 30);
        // A target due in 30 days, added through the API before the form opens.
        goal.setDate(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(c.getTime()));
        AppRun.offMain(() -> RetrofitClient.createApiService(main).addTarget(goal).execute());
        String targetId = AppRun.server().targets(userId).get(0).id;
        CalendarActivity cal = openCalendar(main);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("Stretch");
        form.switch_Someday.performClick();
        form.l_more.performClick();
        AppRun.waitUntil(() -> form.r_advance.isShown());

        form.findViewById(R.id.r_target).performClick();
        Dialog targets = ShadowDialog.getLatestDialog();
        RecyclerView list = targets.findViewById(R.id.recyclerView_targets);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int pos = -1;
        // The target's position is found by title in the form's own list, so other targets cannot
        // shift it. If it is absent, pos stays -1.
        for (int i = 0; i < form.targetItems.size(); i++)
            if (form.targetItems.get(i).getTitle().equals("Get fit"))
                pos = i;
        ((com.sylavex.sylavex.Adapters.Adapter_Targets_sidebar.MyViewHolder) list.findViewHolderForAdapterPosition(pos)).rootLayout1.performClick();
        AppRun.waitUntil(() -> !targets.isShowing());
        assertEquals("Get fit", form.spinner_Target.getText().toString());

        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Stretch");
        // Someday leaves the task without a doDate, and the chosen target's ID is saved with it.
        assertNull(t.doDate);
        assertEquals(targetId, t.targetId);
    }

    /** Job 38: one task on two days, the second added in the dates dialog; one item a day on the server. */
    @Test
    public void addTaskOnTwoDays() {
        MainActivity main = userWithForm("taskday1");
        String userId = new AppPrefs(main).getUserId();
        CalendarActivity cal = openCalendar(main);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("Walk dog");
        // Opens the dates dialog, then its add-more picker for a day three days ahead.
        form.r_dates.performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        AppRun.waitUntil(() -> true);
        form.btnAddMore.performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        pickDay((CalendarView) pick.findViewById(R.id.mCalendarView1), 3);
        pick.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> !pick.isShowing() && form.selectedDatesList.getAdapter() != null
                && form.selectedDatesList.getAdapter().getItemCount() == 2);
        // Cancel closes the dates dialog and keeps both chosen dates, as the form's label shows.
        days.findViewById(R.id.btn_cancel).performClick();
        AppRun.waitUntil(() -> !days.isShowing());
        assertTrue(texts(form).stream().anyMatch(x -> x.contains(dayLabel(3))));

        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        List<java.time.LocalDate> dates = new ArrayList<>();
        for (Task t : AppRun.server().tasks(userId))
            if (t.title.equals("Walk dog"))
                dates.add(t.doDate);
        Collections.sort(dates);
        // One server item per date. They are sorted because the server's order is not relied on.
        assertEquals(List.of(java.time.LocalDate.now(), java.time.LocalDate.now().plusDays(3)), dates);
    }

    /** Job 38: a task with a recorded voice note; the note is uploaded with the task. */
    @Test
    public void calendarCategoryAllIsKeptForTheNextVisit() {
        MainActivity main = userWithForm("taskcat1");
        // Visits the calendar three times: picks category 1, then 0, and on the third visit only
        // checks that position 0 is selected.
        for (int pick : new int[]{1, 0, -1}) {
            CalendarActivity cal = openCalendar(main);
            com.sylavex.sylavex.fragments.CalendarFragment calendar = calendarFragment(cal);
            AppRun.waitUntil(() -> calendar.spinner_category.getAdapter() != null);
            if (pick < 0) {
                // the choice "All" is shown again
                assertEquals(0, calendar.spinner_category.getSelectedItemPosition());
                return;
            }
            // A touch-down first, as a user's tap gives, then the new selection.
            calendar.spinner_category.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
            calendar.spinner_category.setSelection(pick);
            // Waits for the reload after the category change to end before the calendar is
            // finished.
            AppRun.waitUntil(() -> !calendar.isDeleting);
            cal.finish();
        }
    }

    @Test
    public void addFormDropsARecordingLeftByAnEarlierProcess() throws Exception {
        MainActivity main = userWithForm("taskrec2");
        String userId = new AppPrefs(main).getUserId();
        // the file an earlier process recorded; this process never saw its path
        AddTaskActivity.audioFilePath = null;
        // A recording file is left at the form's recording path in external cache. The saved task
        // must still have no voice.
        java.nio.file.Files.write(java.nio.file.Paths.get(main.getExternalCacheDir() + "/myAudio.3gp"), new byte[]{1, 2, 3});
        AddTaskActivity form = openAddForm(openCalendar(main));
        form.edt_Title.setText("No note");
        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        assertTrue(serverTask(userId, "No note").moreInfoVoice.isEmpty());
    }

    @Test
    public void addTaskWithRecordedVoiceNote() throws Exception {
        MainActivity main = userWithForm("taskrec1");
        String userId = new AppPrefs(main).getUserId();
        CalendarActivity cal = openCalendar(main);
        AddTaskActivity form = openAddForm(cal);
        form.edt_Title.setText("Dictate");
        form.l_more.performClick();
        AppRun.waitUntil(() -> form.r_advance.isShown());
        // Granted before the recording button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");

        // The first tap creates the recorder with the microphone, the 3GPP format and the cache
        // file path.
        form.moreInfoRecording.performClick();
        org.robolectric.shadows.ShadowMediaRecorder rec = shadowOf(form.recorder);
        assertEquals(android.media.MediaRecorder.AudioSource.MIC, rec.getAudioSource());
        assertEquals(android.media.MediaRecorder.OutputFormat.THREE_GPP, rec.getOutputFormat());
        assertEquals(form.getExternalCacheDir() + "/myAudio.3gp", rec.getOutputPath());
        // The host's part: the device's recorder writes the audio to the file it was given. The
        // recording timer reposts itself at once, so tasks are run one by one until the click's
        // re-enabling post has run (other posts may be queued ahead of it).
        java.nio.file.Files.write(java.nio.file.Paths.get(rec.getOutputPath()), new byte[]{9, 8, 7, 6, 5});
        for (int i = 0; i < 1000 && !view.util.DebouncedClickListener.enabled; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // The second tap stops and releases the recorder, and the playback row shows.
        form.moreInfoRecording.performClick();
        assertNull(form.recorder);
        AppRun.waitUntil(() -> form.r_playing.isShown());

        form.findViewById(R.id.btn_SendtoPool).performClick();
        AppRun.waitUntil(form::isFinishing);
        Task t = serverTask(userId, "Dictate");
        assertFalse(t.moreInfoVoice.isEmpty());
        // Reads the uploaded file back from the server over HTTP off the main thread. It must hold
        // exactly the bytes written to the recording path.
        byte[] stored = AppRun.offMain(() -> {
            try (java.io.InputStream in = new java.net.URL(RetrofitClient.hostUrl("https://api.planner.example/uploads/files/task/" + t.moreInfoVoice)).openStream()) {
                return in.readAllBytes();
            }
        });
        assertArrayEquals(new byte[]{9, 8, 7, 6, 5}, stored);
    }
}

/*
 * Robolectric tests that sign in a MainActivity and drive its home tab end to end against the
 * server that AppRun.server() exposes. Tasks are seeded by posting the same JSON multipart form
 * the add screen sends. Each test then taps, swipes and picks dialog options, and checks both the
 * server's Task records and what the app shows: rows, dialogs, snackbars and started activities.
 * The static helpers share lastIntent, which started() sets, and several must run in order: rows
 * are read only after loaded() has seen the expected count and row() has laid the list out, and a
 * row is swiped open before its edit or delete icon is tapped. The last test calls the response
 * callbacks directly with a body status of 400.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;
import com.sylavex.sylavex.Models.AddDOitModel;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.SomdayFragment;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.fragments.HomeFragment;
import com.sylavex.sylavex.fragments.TodayFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import okhttp3.MultipartBody;
import retrofit2.Response;
import app.listeners.AddTaskCallback;
import app.listeners.AddTaskFormCheckCallback;
import app.listeners.DoItCompleteCallback;
import app.listeners.TodayDeleteCallback;
import app.listeners.SomdayPlayPauseCallback;
import stubserver.Task;

/** Jobs 21-33: the home tab with its Today, Tomorrow and Someday lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeJobsTest {

    /** A day as the add screen sends it: "yyyy/MM/dd, Weekday" (offset from today), or "Someday". */
    static String day(int offset) {
        // Any negative offset, not only -1, gives the Someday label. Callers pass -1.
        if (offset < 0)
            return "Someday";
        Calendar c = Calendar.getInstance();
        // The calendar rolls over month and year ends, so an offset of 1 on the last day of a year
        // gives the first day of the next one.
        c.add(Calendar.DAY_OF_YEAR, offset);
        // Locale.ENGLISH keeps the weekday name independent of the device locale. The exact string
        // matters because add() compares against it for the today flag and the tests compare it
        // with the home_doit_list_days extra.
        return new SimpleDateFormat("yyyy/MM/dd, EEEE", Locale.ENGLISH).format(c.getTime());
    }

    /** Adds a task (type 1, 30 min) or checklist item (type 2) through the server's add endpoint, as AddTaskActivity does. */
    static void add(String userId, String title, int type, String day) {
        // The 30 minutes only matter for type 1, because the time fields are set only in that
        // branch.
        add(userId, title, type, day, 30);
    }

    /**
     * Builds the same AddDOitModel the add screen builds, with one day entry, importance "2", a
     * fixed color and empty optional fields, and posts it as the signed-in user given by userId.
     */
    static void add(String userId, String title, int type, String day, int minutes) {
        AddDOitModel model = new AddDOitModel();
        model.setUserId(userId);
        model.setTitle(title);
        model.setMoreInfoText("");
        model.setImportance("2");
        DaysAddTaskModel d = new DaysAddTaskModel();
        d.setDay(day);
        // The today flag is true only when the day string equals day(0) at the moment of the call,
        // so tomorrow and "Someday" are sent as not today.
        d.setToday(day.equals(day(0)));
        model.setDays(Collections.singletonList(d));
        model.setFloating("");
        model.setoClock("");
        model.setColor("#3F51B5");
        // Any type other than 1 leaves main time, target time and duration unset, so checklist
        // items carry no length.
        if (type == 1) {
            // Worked values: 45 minutes gives "00 h 45 min" and duration "00:45", 90 minutes gives
            // "01 h 30 min" and "01:30", and 1 minute gives "00 h 01 min" and "00:01".
            model.setMainTime(String.format(Locale.ENGLISH, "%02d h %02d min", minutes / 60, minutes % 60));
            model.setTargetTime("");
            model.setDuration(String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60));
        }
        model.setType(type);
        model.setTargetId("");
        model.setTarget("");
        // A single fixed alarm id, wrapped in an ArrayList so the model holds a growable list
        // rather than the immutable singleton.
        model.setAlarmId(new ArrayList<>(Collections.singletonList("12345")));
        model.setAlarmTime("");
        model.setRepeat("");
        model.setRepeatExpireDate("");
        // The whole model travels as one Gson JSON string in a form part named "task".
        MultipartBody.Part part = MultipartBody.Part.createFormData("task", new Gson().toJson(model));
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        // Type 1 goes to addTaskFile and every other type to addCheckTaskFile. The blocking
        // execute() is run through AppRun.offMain, and only the HTTP status code comes back.
        int code = AppRun.offMain(() -> (type == 1 ? api.addTaskFile(part) : api.addCheckTaskFile(part)).execute().code());
        // Any status other than 200 fails the test here, so no test goes on with seed data that
        // was never stored.
        assertEquals(200, code);
    }

    static HomeFragment home(MainActivity main) {
        // Returns the first HomeFragment among the fragments attached to the activity's support
        // fragment manager. The assertion message lists whatever was found instead.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment)
                return (HomeFragment) f;
        throw new AssertionError("no HomeFragment in " + main.getSupportFragmentManager().getFragments());
    }

    /**
     * The cast is unchecked, so the caller's variable type picks T. A wrong type only fails with a
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int i) {
        // Indexes the home pager adapter's own fragment list. The tests use 0 for Today, 1 for
        // Tomorrow and 2 for Someday.
        return (T) home(main).pagerAdapter.fragments.get(i);
    }

    /**
     * Robolectric does not lay views out on its own, so the list is measured and laid out by hand
     * before a holder is looked up. Without this, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // Uses exact 1080 px width and 20000 px height, tall enough that every row of these short
        // lists is bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // Returns null for a position that is not bound, for example one past the adapter's count.
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** Fills the basic daily form through the server's own endpoint (the call BasicFormInfoActivity makes). */
    static void fillForm(String userId) {
        // Each field is an "HH:mm" string. job21 later reads the main time the server derives from
        // this form.
        AddBaseFormInfoModel f = new AddBaseFormInfoModel();
        f.setUserId(userId);
        f.setGoToBed("23:00");
        f.setWakeup("07:00");
        f.setSleep("08:00");
        f.setHealth("01:00");
        f.setOnTheWay("01:00");
        f.setEntertainment("01:00");
        f.setFood("01:00");
        f.setDailyRest("01:00");
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        // The cast unboxes the value offMain returns, so assertEquals compares two numbers rather
        // than an Integer with an int.
        assertEquals(200, (int) AppRun.offMain(() -> api.addBasicTimeInfo(f).execute().code()));
    }

    static AlertDialog dialog() {
        // Robolectric's most recently shown dialog, cast to the androidx AlertDialog. It is null
        // before any dialog appears. Tests call this again after each click because a step often
        // replaces one dialog with the next.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The class of the next activity the app started (intents without a component are passed over). */
    static String started(MainActivity main) {
        Intent i;
        // Drains the application's queue first, then the activity's. Each call consumes intents,
        // and an intent without a component, such as a chooser, is dropped for good.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (i = shadowOf(main).getNextStartedActivity()) != null)
            if (i.getComponent() != null) {
                lastIntent = i;
                // The regex strips everything up to the last dot, so
                // "com.sylavex.sylavex.Activities.AddTaskActivity" and
                // ".Activities.AddTaskActivity" both give "AddTaskActivity".
                return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
            }
        // Null once both queues are empty, which is what signIn's drain loop waits for.
        return null;
    }

    /**
     * Set only by started(). Tests read extras from it right after started() has named the
     * activity, before any later call overwrites it.
     */
    static Intent lastIntent;

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(View v) {
        // performClick returns false when the view has no click listener, so an unwired view fails
        // here instead of silently doing nothing.
        assertTrue(v.performClick());
        AppRun.advance(Duration.ofMillis(100));
    }

    /** Signed in on the home tab, with the activities it started on the way set aside. */
    static MainActivity signIn(String name) {
        // AppRun.signedIn gives a MainActivity that is already signed in. The 100 ms advance lets
        // the home tab's first posted work run.
        MainActivity main = AppRun.signedIn(name);
        AppRun.advance(Duration.ofMillis(100));
        // The empty loop discards every activity started while signing in, so later started()
        // calls see only what a test's own taps start.
        while (started(main) != null)
            ;
        return main;
    }

    /** The text of the app's snackbar (its own view, with the message in R.id.title), or null. */
    static String snackbar(Activity main) {
        // Finds the first SnackbarLayout in the window's view tree. find() walks children from
        // last to first, so the one most recently added among siblings is found first.
        View bar = find(main.getWindow().getDecorView(), com.google.android.material.snackbar.Snackbar.SnackbarLayout.class);
        // Returns null when no snackbar is showing, which lets tests poll with waitUntil until the
        // text appears.
        return bar == null ? null : ((TextView) bar.findViewById(R.id.title)).getText().toString();
    }

    static View find(View v, Class<?> type) {
        // Depth-first search that also matches the starting view itself. Children are scanned in
        // reverse, so the topmost drawn child at each level is tried first.
        if (type.isInstance(v))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        // Null when no view in the subtree is an instance of the type.
        return null;
    }

    static Task task(String uid, String title) {
        // A linear scan of the server's tasks for the user, returning the first title match. Tests
        // pick unique titles because a duplicate title would hide the later task.
        for (Task t : AppRun.server().tasks(uid))
            if (t.title.equals(title))
                return t;
        // Null once the task is gone, which the deletion checks wait for.
        return null;
    }

    /** The Today list after (re)loading: waits for the rows. */
    static RecyclerView loaded(RecyclerView rv, int n) {
        // Waits until the adapter is set and its count is exactly n. A fuller or emptier list
        // keeps it waiting, so the count also proves a move or delete took effect.
        AppRun.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        return rv;
    }

    static String title(RecyclerView rv, int i) {
        // Goes through row(), so it also lays the list out. It throws a NullPointerException if
        // position i is not bound.
        return ((Adapter_TaskHomeList.MyViewHolder) row(rv, i)).doit_Title.getText().toString();
    }

    /** Swipes a row open so its edit and delete icons can be tapped. */
    static void swipeOpen(SwipeRevealLayout layout) {
        // All four events share the down time t and their event times step by 10 ms, so the layout
        // sees one continuous gesture.
        long t = android.os.SystemClock.uptimeMillis();
        // The row must already be laid out, as row() does, or the width is 0 and the drag has no
        // length.
        int w = layout.getWidth(), y = layout.getHeight() / 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // A left-to-right drag from x=20 through the middle to 20 px short of the right edge. With
        // a width of 1080 the moves land at 540 and 1060.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w - 20, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w - 20, y, 0));
        // One second of looper time lets the open animation finish before isOpened is checked.
        AppRun.advance(Duration.ofSeconds(1));
        assertTrue("row open", layout.isOpened);
    }

    /**
     * Covers the "+" button: its dialog offers a checklist item at row 0 and a task at row 1, and
     * each opens AddTaskActivity with its own type extra.
     */
    @Test
    public void job21_plusMenuAddsTaskOrChecklist() {
        MainActivity main = signIn("plus21");
        AppPrefs prefs = new AppPrefs(main);
        String uid = prefs.getUserId();
        // The basic form is filled first, and a 30-minute task is added for today so the time left
        // for the day is below the form's total.
        fillForm(uid);
        add(uid, "Write letters", 1, day(0), 30);
        // Clearing the stored minimum time means the waitUntil below passes only once the "+" tap
        // has stored a fresh value.
        prefs.setMinimumTime("");
        // the "+" button loads the time the day has left and offers a checklist item or a task
        click(main.findViewById(R.id.addTaskBtn));
        RecyclerView options = dialog().findViewById(R.id.body_rec);
        Adapter_MenuAddTaskChecklist.MyViewHolder task = (Adapter_MenuAddTaskChecklist.MyViewHolder) row(options, 1);
        assertEquals(main.getString(R.string.task), task.title_menu.getText().toString());
        // The value arrives after a server round trip, hence the wait rather than a direct read.
        AppRun.waitUntil(() -> !prefs.prefs.getString("minimum_time_state", "").isEmpty());
        String[] form = AppRun.server().basicForm(uid).mainTime.split(":");
        // Worked example: if the server's main time were "08:00", left would be 8*60 + 0 - 30 =
        // 450 minutes, expected as "07:30:00".
        int left = Integer.parseInt(form[0]) * 60 + Integer.parseInt(form[1]) - 30;
        assertEquals(String.format(Locale.ENGLISH, "%02d:%02d:00", left / 60, left % 60), prefs.prefs.getString("minimum_time_state", ""));
        click(task.itemView);
        assertEquals("AddTaskActivity", started(main));
        // A task is type 1, and the day extra is today's label because the Today tab is selected.
        assertEquals(1, lastIntent.getIntExtra("type", 0));
        assertEquals(day(0), lastIntent.getStringExtra("home_doit_list_days"));
        // and the checklist item
        click(main.findViewById(R.id.addTaskBtn));
        Adapter_MenuAddTaskChecklist.MyViewHolder checklist = (Adapter_MenuAddTaskChecklist.MyViewHolder) row(dialog().findViewById(R.id.body_rec), 0);
        assertEquals(main.getString(R.string.checkList), checklist.title_menu.getText().toString());
        click(checklist.itemView);
        assertEquals("AddTaskActivity", started(main));
        // A checklist item opens the same activity with type 2.
        assertEquals(2, lastIntent.getIntExtra("type", 0));
    }

    /** A tap on another Home tab restyles the tabs and keeps its position, which the add form gets. */
    @Test
    public void tabTapRestylesTabsAndKeepsPosition() {
        // Clicks the tab's own view rather than calling select(), so the path a user's tap takes
        // is exercised.
        MainActivity main = signIn("tabs33");
        fillForm(new AppPrefs(main).getUserId());
        HomeFragment home = home(main);
        click(home.tablayout_home.getTabAt(1).view);
        assertEquals(1f, home.tomorrowTabText.getAlpha(), 0f);
        // The unselected Today label is dimmed to alpha 0.67 and the selected Tomorrow label gets
        // full alpha. Both are compared exactly.
        assertEquals(0.67f, home.todayTabText.getAlpha(), 0f);
        // The position arrives as the string "1", not an int extra.
        assertEquals("1", TaskJobsTest.openAddFormFromHome(main).getIntent().getStringExtra("tab_pos_when_send_add_task"));
    }

    /**
     * Without a basic form, the task button shows a dialog whose confirm opens
     * BasicFormInfoActivity. Once the form exists, the checklist button goes straight to
     * AddTaskActivity.
     */
    @Test
    public void job22_tabButtonsAskForBasicFormFirst() {
        MainActivity main = signIn("form22");
        String uid = new AppPrefs(main).getUserId();
        click(main.findViewById(R.id.r_tasks));
        // The form check goes through the server, so the test waits until the dialog is showing
        // and its text view exists.
        AppRun.waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.text) != null);
        assertEquals(main.getString(R.string.base_form_is_empty_for_addTask_text_body_dialog),
                ((TextView) dialog().findViewById(R.id.text)).getText().toString());
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals("BasicFormInfoActivity", started(main));

        fillForm(uid);
        click(main.findViewById(R.id.r_checklist));
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals, and started() consumes the intent, so its single non-null result must be
        // kept.
        String[] next = new String[1];
        AppRun.waitUntil(() -> (next[0] = started(main)) != null);
        assertEquals("AddTaskActivity", next[0]);
    }

    @Test
    public void job23_todayListsItemsPullToRefreshRetry() {
        MainActivity main = signIn("today23");
        AppPrefs prefs = new AppPrefs(main);
        String uid = prefs.getUserId();
        add(uid, "Write report", 1, day(0), 30);
        add(uid, "Buy milk", 2, day(0));
        TodayFragment today = tab(main, 0);
        // pull to refresh: the list's own refresh listener
        today.swipRefresh.setRefreshing(true);
        today.onRefresh();
        RecyclerView rv = loaded(today.recyclerView1, 2);
        // Rows keep the order in which the items were added.
        assertEquals(java.util.Arrays.asList("Write report", "Buy milk"), java.util.Arrays.asList(title(rv, 0), title(rv, 1)));
        assertTrue(!today.swipRefresh.isRefreshing());
        // a load the server refuses shows its message and offers "try again"
        prefs.saveUserId("nobody");
        today.onRefresh();
        AppRun.waitUntil(() -> today.btnTry.getVisibility() == View.VISIBLE);
        assertEquals("The user is not signed in.", snackbar(main));
        // The real id is restored before the retry, so the "try again" tap reloads both rows and
        // hides the button.
        prefs.saveUserId(uid);
        click(today.btnTry);
        loaded(today.recyclerView1, 2);
        assertEquals(View.GONE, today.btnTry.getVisibility());
    }

    @Test
    public void job29_openItemDetails() {
        MainActivity main = signIn("details29");
        String uid = new AppPrefs(main).getUserId();
        add(uid, "Call mum", 2, day(0));
        TodayFragment today = tab(main, 0);
        today.onRefresh();
        RecyclerView rv = loaded(today.recyclerView1, 1);
        // Tapping a row's main area opens the item's details.
        click(((Adapter_TaskHomeList.MyViewHolder) row(rv, 0)).r_main);
        assertEquals("TaskDetailsActivity", started(main));
        Intent details = lastIntent;
        // The detail screen gets the server's task id and the item type under the "task_id1" and
        // "task_type1" keys.
        assertEquals(task(uid, "Call mum").id, details.getStringExtra("task_id1"));
        assertEquals(2, details.getIntExtra("task_type1", 0));
    }

    @Test
    public void job33_openCalendar() {
        MainActivity main = signIn("calendar33");
        click(main.findViewById(R.id.r_btn_calendarTab));
        assertEquals("CalendarActivity", started(main));
    }

    @Test
    public void job32_motivationLikedAndShared() {
        MainActivity main = signIn("motivation32");
        // Opens the motivation dialog. Its quote is filled in later, hence the wait on the text.
        click(main.findViewById(R.id.imageMoreDetail_less));
        AlertDialog d = dialog();
        TextView text = d.findViewById(R.id.motivationText);
        AppRun.waitUntil(() -> text.getText().length() > 0);
        TextView writer = d.findViewById(R.id.motivationWriterName);
        assertTrue(writer.getText().length() > 0);
        ImageView like = d.findViewById(R.id.image_like);
        click(like);
        // Robolectric records the resource a drawable came from, which shows the like icon
        // switched to the filled heart.
        assertEquals(R.drawable.ic_heart_fill_vec, shadowOf(like.getDrawable()).getCreatedFromResId());
        click(d.findViewById(R.id.image_share));
        // Reads the application queue directly because the chooser intent has no component, and
        // started() would skip and lose it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the quote, a newline, then the writer's name.
        assertEquals(text.getText() + "\n" + writer.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Today's list with the given items loaded. */
    static TodayFragment todayWith(MainActivity main, int n) {
        TodayFragment today = tab(main, 0);
        today.onRefresh();
        loaded(today.recyclerView1, n);
        return today;
    }

    static Adapter_TaskHomeList.MyViewHolder holder(RecyclerView rv, int i) {
        return (Adapter_TaskHomeList.MyViewHolder) row(rv, i);
    }

    @Test
    public void job24_timerStartsPausesAndReachesFullQuality() {
        // The basic form is filled and a 1-minute task is added, so full progress means 60 seconds
        // worked.
        MainActivity main = signIn("timer24");
        String uid = new AppPrefs(main).getUserId();
        fillForm(uid);
        add(uid, "Stretch", 1, day(0), 1);
        // 55 of its 60 seconds were worked earlier today (the server's own play and stop calls)
        String id = task(uid, "Stretch").id;
        // The hour pattern "H" has no leading zero, so nine in the morning is written "9:mm:ss".
        SimpleDateFormat at = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        ApiService api = RetrofitClient.createApiService(main);
        // Play 55 s before now and stop at now leave 55 of the 60 seconds on record. Neither
        // response is checked here.
        AppRun.offMain(() -> api.playTask(uid, id, at.format(new java.util.Date(now - 55_000))).execute());
        AppRun.offMain(() -> api.stopTask(uid, id, at.format(new java.util.Date(now)), "importance", "all").execute());
        TodayFragment today = todayWith(main, 1);
        click(holder(today.recyclerView1, 0).r_done_icon_done);
        // Waits until both the server and the fragment's local list agree the task is playing.
        AppRun.waitUntil(() -> task(uid, "Stretch").playing && today.todayTasks.get(0).isPlayStatus());
        // pause, after the 5 s the list waits between taps
        AppRun.advance(Duration.ofSeconds(6));
        // loaded() lays the list out again and a fresh holder is fetched, since the row may have
        // been rebound after the update.
        click(holder(loaded(today.recyclerView1, 1), 0).r_done_icon_done);
        AppRun.waitUntil(() -> !task(uid, "Stretch").playing && !today.todayTasks.get(0).isPlayStatus());
        // start again; the running row syncs its progress every minute and, at 100 %, sets the quality
        AppRun.advance(Duration.ofSeconds(6));
        click(holder(loaded(today.recyclerView1, 1), 0).r_done_icon_done);
        AppRun.waitUntil(() -> task(uid, "Stretch").playing && today.todayTasks.get(0).isPlayStatus());
        Adapter_TaskHomeList.MyViewHolder row = holder(today.recyclerView1, 0);
        // Waits six seconds of real time off the main thread. The play and stop times above came
        // from the real clock, and 55 + 6 is more than the task's 60 seconds.
        AppRun.offMain(() -> {
            Thread.sleep(6000);
            return null;
        });
        // 61 seconds of looper time covers the one-minute sync noted above.
        AppRun.advance(Duration.ofSeconds(61));
        AppRun.waitUntil(() -> "Good".equals(task(uid, "Stretch").quality));
        assertEquals(100, row.progress_playing.getProgress(), 0);
        // The dialog that appears at completion names the task in single quotes.
        assertTrue(((TextView) dialog().findViewById(R.id.body)).getText().toString().contains("'Stretch'"));
        // Besides the "Good" quality, the server marks the task done.
        assertTrue(task(uid, "Stretch").done);
    }

    @Test
    public void job25_tickChecklistItemDone() {
        MainActivity main = signIn("tick25");
        String uid = new AppPrefs(main).getUserId();
        add(uid, "Water plants", 2, day(0));
        TodayFragment today = todayWith(main, 1);
        // For a checklist item the done icon completes it with no confirm step.
        click(holder(today.recyclerView1, 0).r_done_icon_done);
        AppRun.waitUntil(() -> task(uid, "Water plants").done);
        AppRun.waitUntil(() -> today.todayTasks.get(0).isDone());
        // The done row shows its spanableView.
        assertEquals(View.VISIBLE, holder(today.recyclerView1, 0).spanableView.getVisibility());
        // AppRun.visibleTexts collects the dialog's texts, and one of them names the item in
        // single quotes.
        assertTrue(AppRun.visibleTexts(dialog().getWindow().getDecorView()).toString().contains("'Water plants'"));
    }

    static void pick(AlertDialog d, int option) {
        // Option 0 postpones to the next day and option 1 moves to Someday, as the tests below
        // check.
        android.widget.Spinner spinner = d.findViewById(R.id.spinner_postponeTitle);
        spinner.setSelection(option);
        // Lets the selection listener's posted work run before the confirm is tapped.
        AppRun.advance(Duration.ofMillis(100));
    }

    /**
     * The Today list's delete icon opens a first dialog. Its confirm leads to the postpone
     * spinner, while its cancel leads to the delete confirm.
     */
    @Test
    public void job26_postponeSomedayOrDeleteOneItem() {
        MainActivity main = signIn("postpone26");
        String uid = new AppPrefs(main).getUserId();
        add(uid, "Dentist", 1, day(0));
        add(uid, "Read", 2, day(0));
        add(uid, "Tidy", 2, day(0));
        TodayFragment today = todayWith(main, 3);
        // postpone "Dentist" to the next day
        Adapter_TaskHomeList.MyViewHolder h = holder(today.recyclerView1, 0);
        assertEquals("Dentist", h.doit_Title.getText().toString());
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        click(dialog().findViewById(R.id.btn_confirm));
        pick(dialog(), 0);
        click(dialog().findViewById(R.id.btn_confirm));
        // now().plusDays(1).equals(...) stays false instead of throwing while doDate is null.
        AppRun.waitUntil(() -> java.time.LocalDate.now().plusDays(1).equals(task(uid, "Dentist").doDate));
        loaded(today.recyclerView1, 2);
        // move "Read" to Someday
        h = holder(today.recyclerView1, 0);
        assertEquals("Read", h.doit_Title.getText().toString());
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        click(dialog().findViewById(R.id.btn_confirm));
        pick(dialog(), 1);
        click(dialog().findViewById(R.id.btn_confirm));
        // A null doDate is how a Someday item is stored.
        AppRun.waitUntil(() -> task(uid, "Read").doDate == null);
        loaded(today.recyclerView1, 1);
        // delete "Tidy"
        h = holder(today.recyclerView1, 0);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        // Cancel on the first dialog takes the delete path. The next confirm then removes the task
        // on the server.
        click(dialog().findViewById(R.id.btn_cancel));
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "Tidy") == null);
        loaded(today.recyclerView1, 0);
        // The empty-state view shows once no rows are left.
        assertEquals(View.VISIBLE, today.r_empty.getVisibility());
    }

    @Test
    public void job27_editOpensAddScreenFilledIn() {
        MainActivity main = signIn("edit27");
        String uid = new AppPrefs(main).getUserId();
        add(uid, "Gym", 1, day(0), 45);
        TodayFragment today = todayWith(main, 1);
        Adapter_TaskHomeList.MyViewHolder h = holder(today.recyclerView1, 0);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_edit_button);
        // The edit icon asks first, with the edit_task text, before opening the add screen.
        assertEquals(main.getString(R.string.edit_task), ((TextView) dialog().findViewById(R.id.text)).getText().toString());
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals("AddTaskActivity", started(main));
        // The add screen gets the title, server id and day of the row being edited.
        assertEquals("Gym", lastIntent.getStringExtra("home_doit_list_title"));
        assertEquals(task(uid, "Gym").id, lastIntent.getStringExtra("home_doit_list_id"));
        assertEquals(day(0), lastIntent.getStringExtra("home_doit_list_days"));
    }

    /**
     * Checks multi-select: selected rows are kept in a local table, the long-press menu shows, and
     * the menu's delete button runs the same postpone or delete dialogs.
     */
    @Test
    public void job28_multiSelectPostponeSomedayDelete() {
        MainActivity main = signIn("multi28");
        AppPrefs prefs = new AppPrefs(main);
        String uid = prefs.getUserId();
        add(uid, "A1", 2, day(0));
        add(uid, "A2", 2, day(0));
        add(uid, "A3", 1, day(0));
        add(uid, "A4", 1, day(0));
        TodayFragment today = todayWith(main, 4);
        // long press the first row, tap the second: both are kept in the selection table
        assertTrue(holder(today.recyclerView1, 0).r_main.performLongClick());
        click(holder(today.recyclerView1, 1).r_main);
        assertEquals(2, today.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuLongPressTasks).getVisibility());
        click(main.findViewById(R.id.r_delete));
        click(dialog().findViewById(R.id.btn_confirm));
        pick(dialog(), 1);
        click(dialog().findViewById(R.id.btn_confirm));
        // Both selected checklist items go to Someday in one confirm.
        AppRun.waitUntil(() -> task(uid, "A1").doDate == null && task(uid, "A2").doDate == null);
        loaded(today.recyclerView1, 2);
        // After the action, the selection table is emptied and the long-press menu is hidden.
        assertEquals(0, today.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().size());
        assertEquals(View.GONE, main.findViewById(R.id.menuLongPressTasks).getVisibility());
        // postpone "A3" to the next day
        assertEquals("A3", title(today.recyclerView1, 0));
        assertTrue(holder(today.recyclerView1, 0).r_main.performLongClick());
        click(main.findViewById(R.id.r_delete));
        click(dialog().findViewById(R.id.btn_confirm));
        pick(dialog(), 0);
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> java.time.LocalDate.now().plusDays(1).equals(task(uid, "A3").doDate));
        // delete "A4"
        loaded(today.recyclerView1, 1);
        assertTrue(holder(today.recyclerView1, 0).r_main.performLongClick());
        click(main.findViewById(R.id.r_delete));
        // As with a single row, cancel on the first dialog leads to deletion.
        click(dialog().findViewById(R.id.btn_cancel));
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "A4") == null);
        loaded(today.recyclerView1, 0);
    }

    /** Opens a tab of the home screen (1 Tomorrow, 2 Someday) and waits for its rows. */
    static RecyclerView openTab(MainActivity main, int i, int n) {
        // Selects the tab in code and gives the looper 100 ms to attach the page.
        home(main).tablayout_home.getTabAt(i).select();
        AppRun.advance(Duration.ofMillis(100));
        Fragment f = tab(main, i);
        // Each tab's list uses the same recyclerView1 id. The fragment must already have a view,
        // or getView() is null.
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView1);
        return loaded(rv, n);
    }

    @Test
    public void job30_tomorrowToTodayDeleteEditMultiDelete() {
        MainActivity main = signIn("tomorrow30");
        String uid = new AppPrefs(main).getUserId();
        add(uid, "Run", 1, day(1));
        add(uid, "Pay rent", 2, day(1));
        add(uid, "Bake", 2, day(1));
        add(uid, "Plan trip", 1, day(1));
        // "Run" rings at 23:59 and doesn't repeat
        task(uid, "Run").oClock = "23:59";
        task(uid, "Run").alarmId = "500";
        RecyclerView rv = openTab(main, 1, 4);
        // move the task "Run" to today: its alarm stays a one-off one
        click(holder(rv, 0).r_done_icon_done);
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> java.time.LocalDate.now().equals(task(uid, "Run").doDate));
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(main.getSystemService(android.app.AlarmManager.class));
        // Waits for exactly one scheduled alarm, so a second one, such as a repeating copy, would
        // keep it waiting.
        AppRun.waitUntil(() -> alarms.getScheduledAlarms().size() == 1);
        assertEquals(com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2.class.getName(),
                AlarmJobsTest.receiverOf(alarms.getScheduledAlarms().get(0)));
        // the checklist item "Pay rent" moves to today, done
        loaded(rv, 3);
        assertEquals("Pay rent", title(rv, 0));
        click(holder(rv, 0).r_done_icon_done);
        click(dialog().findViewById(R.id.btn_confirm));
        // A checklist item moved from Tomorrow arrives both done and dated today.
        AppRun.waitUntil(() -> task(uid, "Pay rent").done && java.time.LocalDate.now().equals(task(uid, "Pay rent").doDate));
        // edit "Bake"
        loaded(rv, 2);
        Adapter_TaskHomeList.MyViewHolder h = holder(rv, 0);
        assertEquals("Bake", h.doit_Title.getText().toString());
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_edit_button);
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals("AddTaskActivity", started(main));
        assertEquals("Bake", lastIntent.getStringExtra("home_doit_list_title"));
        // delete "Bake"
        h = holder(rv, 0);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        // Here one confirm deletes the item; no postpone spinner follows as it does on Today.
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "Bake") == null);
        // several at once: long press "Plan trip", delete
        loaded(rv, 1);
        assertTrue(holder(rv, 0).r_main.performLongClick());
        // A single long-pressed row is enough for the menu's delete.
        click(main.findViewById(R.id.r_delete));
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "Plan trip") == null);
        loaded(rv, 0);
    }

    @Test
    public void job31_somedayStartTickDeleteEdit() {
        MainActivity main = signIn("someday31");
        String uid = new AppPrefs(main).getUserId();
        // An offset of -1 seeds the item with the "Someday" label.
        add(uid, "Learn chess", 1, day(-1));
        add(uid, "Fix bike", 2, day(-1));
        add(uid, "Visit museum", 2, day(-1));
        RecyclerView rv = openTab(main, 2, 3);
        // start "Learn chess" now: it moves to today and runs
        assertEquals("Learn chess", title(rv, 0));
        // On Someday, confirming the done icon of a task starts it: the server shows it playing
        // and dated today.
        click(holder(rv, 0).r_done_icon_done);
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "Learn chess").playing && java.time.LocalDate.now().equals(task(uid, "Learn chess").doDate));
        // tick "Fix bike" done: it is done today
        loaded(rv, 2);
        assertEquals("Fix bike", title(rv, 0));
        click(holder(rv, 0).r_done_icon_done);
        click(dialog().findViewById(R.id.btn_confirm));
        // Confirming the done icon of a checklist item marks it done.
        AppRun.waitUntil(() -> task(uid, "Fix bike").done);
        // edit "Visit museum"
        loaded(rv, 1);
        Adapter_TaskHomeList.MyViewHolder h = holder(rv, 0);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_edit_button);
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals("AddTaskActivity", started(main));
        assertEquals("Visit museum", lastIntent.getStringExtra("home_doit_list_title"));
        // delete it
        h = holder(rv, 0);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        click(dialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> task(uid, "Visit museum") == null);
        loaded(rv, 0);
    }

    /** An unpaid account has room for 3 checklist items a day: the server's limit opens the upgrade dialog. */
    @Test
    public void dayLimitOpensUpgradeDialog() {
        // The account is filled to the limit on both days: three checklist items tomorrow and
        // three tasks plus one item today. Then a move into each full day is tried.
        MainActivity main = signIn("limit26");
        String uid = new AppPrefs(main).getUserId();
        for (String t : new String[]{"L1", "L2", "L3"})
            add(uid, t, 2, day(1));
        add(uid, "Postpone me", 2, day(0));
        for (String t : new String[]{"S1", "S2", "S3"})
            add(uid, t, 1, day(0));
        add(uid, "Start me", 1, day(-1));
        // Today: postponing to a full next day
        TodayFragment today = todayWith(main, 4);
        int at = 0;
        // The row is searched for because this test does not fix the order, and title() throws
        // past the last row.
        while (!title(today.recyclerView1, at).equals("Postpone me"))
            at++;
        Adapter_TaskHomeList.MyViewHolder h = holder(today.recyclerView1, at);
        swipeOpen(h.mSwipeRevealLayout);
        click(h.image_delete_button);
        click(dialog().findViewById(R.id.btn_confirm));
        AlertDialog postpone = dialog();
        pick(postpone, 0);
        click(postpone.findViewById(R.id.btn_confirm));
        // Waits for a dialog other than the postpone one that contains R.id.r_mm, the upgrade
        // dialog.
        AppRun.waitUntil(() -> dialog() != postpone && dialog().findViewById(R.id.r_mm) != null);
        // The refused postpone leaves the item dated today.
        assertEquals(java.time.LocalDate.now(), task(uid, "Postpone me").doDate);
        click(dialog().findViewById(R.id.btn_confirm));
        // Confirming the upgrade dialog opens ModeActivity.
        assertEquals("ModeActivity", started(main));
        // Someday: starting a task now on a full today
        RecyclerView rv = openTab(main, 2, 1);
        click(holder(rv, 0).r_done_icon_done);
        AlertDialog play = dialog();
        click(play.findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> dialog() != play && dialog().findViewById(R.id.r_mm) != null);
        // The refused start leaves the Someday task without a date.
        assertEquals(null, task(uid, "Start me").doDate);
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals("ModeActivity", started(main));
    }

    /** A reply whose body carries another status than 200: the row's or dialog's spinner gives way to its button again. */
    @Test
    public void repliesWhoseBodyStatusIsNot200EndTheLoading() {
        // Each callback gets a successful HTTP reply whose body status is 400 and a null call. The
        // spinner and button are plain views built here, not taken from a screen.
        MainActivity main = signIn("status200");
        TodayFragment today = tab(main, 0);
        LoadingWavy loading = new LoadingWavy(main);
        android.widget.Button button = new android.widget.Button(main);
        button.setVisibility(View.GONE);
        AddDOitResponseModelOrg moved = new AddDOitResponseModelOrg();
        moved.setStatusCode(400);
        // AddTaskCallback is built with an empty selection model and empty lists. After the reply,
        // the spinner is hidden, the button shown and the problem_login snackbar appears.
        new AddTaskCallback(today, new AlertDialog.Builder(main).show(), loading, button, new TasksChecklistSelectedMultiDeleteModel(), new ArrayList<>(), new ArrayList<>())
                .onResponse(null, Response.success(moved));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        AppRun.waitUntil(() -> main.getString(R.string.problem_login).equals(snackbar(main)));

        ImageView doneIcon = new ImageView(main);
        // The spinner is set back to visible before each callback, so each assertion checks only
        // that callback's effect.
        loading.setVisibility(View.VISIBLE);
        AddDOitResponseModel done = new AddDOitResponseModel();
        done.setStatusCode(400);
        // DoItCompleteCallback only has to hide the spinner. No button is involved.
        new DoItCompleteCallback(today, loading, false, "Buy milk", doneIcon).onResponse(null, Response.success(done));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        loading.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        new TodayDeleteCallback(today, new AlertDialog.Builder(main).show(), loading, button).onResponse(null, Response.success(done));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());

        com.google.android.material.floatingactionbutton.FloatingActionButton fab = new com.google.android.material.floatingactionbutton.FloatingActionButton(main);
        // The add button starts hidden so the check shows that AddTaskFormCheckCallback brings it
        // back with a 400 body.
        fab.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        CheckBasicFormInfoResponseModel form = new CheckBasicFormInfoResponseModel();
        form.setStatusCode(400);
        new AddTaskFormCheckCallback(home(main), fab, loading, 2).onResponse(null, Response.success(form));
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(View.INVISIBLE, loading.getVisibility());

        // Opening the Someday tab, with no rows, makes sure its fragment has a view and r_empty
        // before the callback gets them.
        openTab(main, 2, 0);
        SomdayFragment someday = tab(main, 2);
        loading.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        PlayPauseProgressDOitResponseModel played = new PlayPauseProgressDOitResponseModel();
        played.setStatusCode(400);
        // The callback gets the fragment's empty-state view along with the dialog, spinner and
        // button, and on a 400 body it hides the spinner and shows the button.
        new SomdayPlayPauseCallback(someday, new AlertDialog.Builder(main).show(), loading, button, someday.r_empty).onResponse(null, Response.success(played));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}

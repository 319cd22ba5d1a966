/*
 * Robolectric tests of the Statistics and Pool tabs of the main screen, run against the test
 * server. Each test signs in a user through AppRun and seeds tasks and targets with the app's own
 * Retrofit calls. It then drives the UI with clicks, dialog buttons, calendar listeners and raw
 * touch events, and checks fragment fields and the texts of laid-out lists. Some tests change the
 * server's Task records directly (done, workedSeconds, doDate, targetId) to set up states that the
 * screens read on their next request. The order matters: show the fragment, choose a category or
 * chart type, then wait for the loader before reading the chart.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Models.AddDOitModel;
import com.sylavex.sylavex.Models.AddTargetsModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.fragments.PoolFragment;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import stubserver.Task;

/** Jobs 54-58 (JOBS.md H, I): the Statistics tab with its chart and overview pages, and the Pool tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StatisticsPoolJobsTest {

    /**
     * Builds a new ApiService on the application context each time it is called. Callers run its
     * blocking execute() through AppRun.offMain, never on the main thread.
     */
    static ApiService api() {
        return RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
    }

    /** Adds a task (type 1) or checklist item (type 2) through the server's add endpoint, as AddTaskActivity does. */
    static Task add(String uid, String title, int type, String color, String duration, int dayOffset) {
        // Fills the fields the add form sends. Importance is always "2" and the alarm ID list
        // always holds one entry.
        AddDOitModel m = new AddDOitModel();
        m.setUserId(uid);
        m.setTitle(title);
        m.setImportance("2");
        DaysAddTaskModel d = new DaysAddTaskModel();
        // Only offset 0 sets the today flag, so offset 1 sends tomorrow's label with today false.
        d.setDay(HomeJobsTest.day(dayOffset));
        d.setToday(dayOffset == 0);
        m.setDays(Collections.singletonList(d));
        m.setColor(color);
        m.setDuration(duration);
        m.setType(type);
        m.setAlarmId(new ArrayList<>(Collections.singletonList("1")));
        // The whole model travels as Gson JSON in a single multipart field named "task".
        MultipartBody.Part part = MultipartBody.Part.createFormData("task", new Gson().toJson(m));
        // Type 1 goes to the task endpoint and any other type to the checklist endpoint. Only the
        // HTTP status code comes back from the background call.
        int code = AppRun.offMain(() -> (type == 1 ? api().addTaskFile(part) : api().addCheckTaskFile(part)).execute().code());
        assertEquals(200, code);
        // Returns the server's own record, found by title, so a test can change it and the app
        // sees the change on its next fetch. With duplicate titles the first one listed wins.
        for (Task t : AppRun.server().tasks(uid))
            if (t.title.equals(title))
                return t;
        // The error message carries the title that was not found on the server.
        throw new AssertionError(title);
    }

    /** A target a week ahead through the server's add endpoint (the call AddTargetActivity makes). */
    static String addTarget(String uid, String title, String color) {
        AddTargetsModel m = new AddTargetsModel();
        m.setUserId(uid);
        m.setTitle(title);
        m.settTime("10");
        m.setImportance("1");
        // Keeps the first ten characters of the label for seven days ahead, its date part.
        m.setDate(HomeJobsTest.day(7).substring(0, 10));
        m.setColor(color);
        // The cast unboxes the Integer that offMain returns, so assertEquals compares two ints.
        assertEquals(200, (int) AppRun.offMain(() -> api().addTarget(m).execute().code()));
        // Returns the ID of the first target the server lists for the user, which is the new one
        // only while the user has no other target.
        return AppRun.server().targets(uid).get(0).id;
    }

    /**
     * Clicks the tab, then waits until a fragment of the wanted class has a view. After that it
     * returns the first fragment of that class in the manager.
     */
    static <T extends Fragment> T shown(MainActivity main, int tab, Class<T> type) {
        click(main.findViewById(tab));
        AppRun.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError();
    }

    /** The rows' texts of a list, after laying it out. */
    static List<String> rows(RecyclerView rv) {
        // Measures and lays out at a fixed 1080 by 2400 pixels so that the adapter binds view
        // holders. Every row must fit in that height, since findViewHolderForAdapterPosition gives
        // null for a row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2400);
        List<String> out = new ArrayList<>();
        // Texts are gathered row by row, so the list is flat and in adapter order, with each row's
        // texts in child order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            texts(rv.findViewHolderForAdapterPosition(i).itemView, out);
        return out;
    }

    static void texts(View v, List<String> out) {
        // A GONE or INVISIBLE view hides its whole subtree, so the texts of hidden children are
        // never collected.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Buttons and EditTexts are TextViews too, so their non-empty labels count as well.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** A tap on a view; the looper then runs what the tap posted (butterknife re-enables clicks so). */
    static void click(View v) {
        // performClick returns true only when a click listener handled the click, so the assertion
        // fails for a view with no listener.
        assertTrue(v.performClick());
        // Runs everything the click posted to the main looper before the caller reads any views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        // Robolectric keeps the most recently created dialog, even after it has been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app started (skipping the system's permission prompt), waiting for it. */
    static Intent started(MainActivity main) {
        // A one-element array, because the lambda can write into it but cannot reassign a local
        // variable.
        Intent[] found = new Intent[1];
        AppRun.waitUntil(() -> {
            // Each getNextStartedActivity call removes the intent it returns. Intents with no
            // component, such as a system prompt, are dropped and the wait goes on to the next
            // one.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == null)
                i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getComponent() != null)
                found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks a category in the category dialog and confirms. */
    static void category(StatisticsFragment st, int switchId) {
        // Opens the category dialog from the category label. Turning the switch on selects that
        // category, and the confirm button applies it.
        click(st.txtCategory);
        ((SwitchCompat) dialog().findViewById(switchId)).setChecked(true);
        click(dialog().findViewById(R.id.btn_confirm));
    }

    /** Waits for the chart request to be answered (the loader hides). */
    static void loaded(StatisticsFragment st) {
        // The chart request is over once progressBar13 is no longer VISIBLE.
        AppRun.waitUntil(() -> st.progressBar13.getVisibility() != View.VISIBLE);
    }

    /** The user picks a day on the calendar: its listener hears of it, as from a tap on the day. */
    static void pick(CalendarView calendar, int year, int month, int day) {
        // Reads CalendarView's private delegate, then its date-change listener, by reflection.
        // Calling the listener directly gives the app the same callback a tap on that day gives.
        // The month is zero-based, as in Calendar.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        l.onSelectedDayChange(calendar, year, month, day);
    }

    static void tap(View v, float x, float y) {
        // A down and an up event at the same point, 50 ms apart, both with the same down time,
        // make a tap in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Tasks of 1, 3 and 2 hours (the last one tomorrow) and one target with Reading linked to it.
     * The test walks through the category, chart type and date choices and checks the legend
     * percentages each time.
     */
    @Test
    public void job54_chartByCategoryForADateByDefinedOrDoneTime() {
        MainActivity main = AppRun.signedIn("stats54");
        String uid = new AppPrefs(main).getUserId();
        Task reading = add(uid, "Reading", 1, "#FF0000", "01:00", 0);
        add(uid, "Running", 1, "#00FF00", "03:00", 0);
        add(uid, "Swimming", 1, "#0000FF", "02:00", 1);
        reading.targetId = addTarget(uid, "Fit body", "#123456");

        StatisticsFragment st = shown(main, R.id.r_imageStatistics, StatisticsFragment.class);
        // Before any choice, the category label reads Overview and the pager of overview pages
        // shows instead of the chart.
        assertEquals("Overview", st.txtCategory.getText().toString());
        assertTrue(st.view_pager.isShown() && !st.chart.isShown());

        // Tasks, defined time, today: a pie slice and a legend row per task.
        category(st, R.id.switch_task);
        loaded(st);
        assertEquals("Tasks", st.txtCategory.getText().toString());
        assertTrue(st.chart.isShown() && !st.view_pager.isShown());
        // Defined time today: Reading's 1 h of 4 h gives 25.0% and Running's 3 h gives 75.0%.
        // Swimming is dated tomorrow, so it is left out.
        assertEquals(List.of("Reading (25.0%)", "Running (75.0%)"), rows(st.recyclerView_legend));
        assertEquals(2, st.chart.getData().getEntryCount());

        // A tap on the first slice selects it; the chart hands it to the code's listener.
        float w = st.chart.getWidth(), h = st.chart.getHeight();
        assertTrue(w > 0 && h > 0);
        // The point lies h/4 right of and h/8 below the chart's centre, inside the pie. The
        // assertions that follow expect the slice at entry index 0 to be selected.
        tap(st.chart, w / 2 + h / 4, h / 2 + h / 8);
        assertNotNull(st.chart.getHighlighted());
        assertEquals(0f, st.chart.getHighlighted()[0].getX(), 0f);

        // Done time: the type panel, then "Done": only the done task, as bars.
        reading.done = true;
        reading.workedSeconds = 1800;
        // The pie button opens the chart-type panel. Picking Done closes it and shows the bar
        // chart chart0.
        click(st.r_btn_image_pie_chart);
        assertEquals(View.VISIBLE, st.d_r_type_chart.getVisibility());
        click(st.txt_done);
        loaded(st);
        assertEquals(View.GONE, st.d_r_type_chart.getVisibility());
        assertEquals("Tasks-Done", st.textView_pie_all_define.getText().toString());
        assertEquals(View.VISIBLE, st.chart0.getVisibility());
        assertEquals(List.of("Reading (100.0%)"), rows(st.recyclerView_legend));

        // Another date, from the date dialog: tomorrow has nothing done yet.
        click(st.txtDate);
        CalendarView calendar = dialog().findViewById(R.id.mCalendarView1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        pick(calendar,
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(dialog().findViewById(R.id.btn_confirm));
        loaded(st);
        // The date label shows only the date part of tomorrow's day label.
        assertEquals(HomeJobsTest.day(1).substring(0, 10), st.txtDate.getText().toString());
        assertEquals(View.VISIBLE, st.empty_textView_statistics.getVisibility());

        // Back to defined time on that date.
        click(st.r_btn_image_pie_chart);
        // Defined time tomorrow lists just Swimming, the only item on that date.
        click(st.txt_define);
        loaded(st);
        assertEquals("Tasks-Defined", st.textView_pie_all_define.getText().toString());
        assertEquals(List.of("Swimming (100.0%)"), rows(st.recyclerView_legend));

        // Targets and All on today.
        click(st.txtDate);
        CalendarView calendar2 = dialog().findViewById(R.id.mCalendarView1);
        Calendar today = Calendar.getInstance();
        pick(calendar2,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        click(dialog().findViewById(R.id.btn_confirm));
        loaded(st);
        // Today is restored before the category changes. Only Reading carries a target, so Fit
        // body has the whole share.
        category(st, R.id.switch_target);
        loaded(st);
        assertEquals("Targets", st.txtCategory.getText().toString());
        assertEquals(List.of("Fit body (100.0%)"), rows(st.recyclerView_legend));
        category(st, R.id.switch_all);
        loaded(st);
        assertEquals("All", st.txtCategory.getText().toString());
        assertEquals(View.VISIBLE, st.chart.getVisibility());
        // All splits the day between the target and the items that have none, which are labelled
        // unTarget.
        assertEquals(List.of("Fit body (50.0%)", "unTarget (50.0%)"), rows(st.recyclerView_legend));
    }

    /**
     * Two tasks, one checklist item and one target, with Reading done and linked to the target.
     * Each overview page lists the matching counters.
     */
    @Test
    public void job55_overviewPagesShowTheUsersCounters() {
        MainActivity main = AppRun.signedIn("over55");
        String uid = new AppPrefs(main).getUserId();
        Task reading = add(uid, "Reading", 1, "#FF0000", "01:00", 0);
        add(uid, "Running", 1, "#00FF00", "01:00", 0);
        add(uid, "Milk", 2, "#0000FF", "", 0);
        reading.targetId = addTarget(uid, "Fit body", "#123456");
        reading.done = true;

        StatisticsFragment st = shown(main, R.id.r_imageStatistics, StatisticsFragment.class);
        // Each inner array holds one page's texts, flattened in layout order: a label followed by
        // its value.
        String[][] expected = {
                {"Streak", "1", "Longest streak: 1", "Used main time", "0h 0m", "Used ideal time", "0h 0m"},
                {"Tasks", "2", "Completed tasks", "1", "Tasks with a target", "1", "Completed tasks with a target", "1"},
                {"Checklists", "1", "Completed checklists", "0", "Checklists with a target", "0", "Completed checklists with a target", "0"},
                {"Targets", "1", "Targets reached", "0"}};
        for (int i = 0; i < 4; i++) {
            // Switches pages without smooth scrolling. Each page's fragment gets its view, then
            // its list adapter, asynchronously, so both are awaited before reading.
            st.view_pager.setCurrentItem(i, false);
            Fragment page = st.pagerAdapter.fragments.get(i);
            AppRun.waitUntil(() -> page.getView() != null);
            RecyclerView rv = page.getView().findViewById(R.id.recyclerView1);
            AppRun.waitUntil(() -> rv.getAdapter() != null);
            assertEquals(List.of(expected[i]), rows(rv));
        }
    }

    /**
     * Checks the add menu's order, the extras each choice starts AddTaskActivity with, and the add
     * callback's handling of a refused form check.
     */
    @Test
    public void job56_addTaskFromStatistics() {
        MainActivity main = AppRun.signedIn("addstats56");
        String uid = new AppPrefs(main).getUserId();
        // Fills in the basic time form first, so the floating checklist button's form check can
        // lead on to the add screen.
        HomeJobsTest.fillForm(uid);
        StatisticsFragment st = shown(main, R.id.r_imageStatistics, StatisticsFragment.class);

        // The add button's menu: checklist first, then task.
        click(main.findViewById(R.id.addTaskBtn));
        RecyclerView menu = dialog().findViewById(R.id.body_rec);
        List<String> options = rows(menu);
        assertTrue(options.toString(), options.contains(main.getString(R.string.checkList)) && options.contains(main.getString(R.string.task)));
        // Position 1 of the menu is the task choice, as the type 1 extra asserted next confirms.
        click(menu.findViewHolderForAdapterPosition(1).itemView);
        Intent add = started(main);
        assertEquals("com.sylavex.sylavex.Activities.AddTaskActivity", add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));
        // The add screen is given today's day label as its default day.
        assertEquals(HomeJobsTest.day(0), add.getStringExtra("home_doit_list_days"));
        assertTrue(!dialog().isShowing());

        // The floating checklist button checks the basic form, then opens the add screen.
        click(main.findViewById(R.id.r_checklist));
        Intent check = started(main);
        assertEquals("com.sylavex.sylavex.Activities.AddTaskActivity", check.getComponent().getClassName());
        // The floating checklist button opens the form on dialog tab 1.
        assertEquals(1, check.getIntExtra("tab_pos_dialog_tab", -1));
        assertNotNull(st.getView());

        // a form check whose body carries another status than 200 gives the button back
        com.google.android.material.floatingactionbutton.FloatingActionButton fab = new com.google.android.material.floatingactionbutton.FloatingActionButton(main);
        fab.setVisibility(View.INVISIBLE);
        com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy loading = new com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy(main);
        com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel refused = new com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel();
        refused.setStatusCode(400);
        // Called with a null Call. Only the successful HTTP response, whose body says 400, reaches
        // onResponse.
        new app.listeners.StatisticsAddTaskCallback(st, fab, loading, 2).onResponse(null, retrofit2.Response.success(refused));
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    /**
     * Two tasks today, one moved back two days. The pool lists only the older one, and a bubble's
     * JavaScript call opens its details.
     */
    @Test
    public void job57_poolOfUndoneItemsOpensDetails() {
        MainActivity main = AppRun.signedIn("pool57");
        String uid = new AppPrefs(main).getUserId();
        Task old = add(uid, "Old chore", 1, "#FF8800", "01:00", 0);
        add(uid, "Fresh chore", 1, "#0088FF", "01:00", 0);
        // Changes the server record so the item is dated two days before today.
        old.doDate = old.doDate.minusDays(2);

        PoolFragment pool = shown(main, R.id.r_imagePool, PoolFragment.class);
        AppRun.waitUntil(() -> pool.recyclerView_guide.getAdapter() != null);
        ShadowWebView web = shadowOf((android.webkit.WebView) pool.webView1);
        String url = web.getLastLoadedUrl();
        // The pool page is loaded from the test server's own base URL.
        assertTrue(url, url.startsWith(AppRun.server().url()));
        // The host's part: the page finished loading.
        web.getWebViewClient().onPageFinished(pool.webView1, url);
        assertEquals(View.VISIBLE, pool.mScrollView.getVisibility());
        assertEquals(View.INVISIBLE, pool.progress_webView1.getVisibility());
        assertEquals(List.of("Old chore"), rows(pool.recyclerView_guide));

        // A tap on a bubble: the page calls window.ok.performClick(JSON.stringify({id, type})).
        Object ok = web.getJavascriptInterface("ok");
        try {
            java.lang.reflect.Method m = ok.getClass().getMethod("performClick", String.class);
            m.setAccessible(true);
            m.invoke(ok, "{\"id\":\"" + old.id + "\",\"type\":\"1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent open = started(main);
        // The details screen is started with the task's ID in task_id1 and its type in task_type1.
        assertEquals(old.id, open.getStringExtra("task_id1"));
        assertEquals(1, open.getIntExtra("task_type1", 0));
        // Builds the started activity from the captured intent and waits until it has fetched and
        // shown the task's title.
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup().get();
        AppRun.waitUntil(() -> "Old chore".equals(details.task_title.getText().toString()));
    }

    /**
     * From the pool tab, menu position 0 is the checklist choice (type 2), and the r_tasks button
     * opens the form on dialog tab 0.
     */
    @Test
    public void job58_addTaskFromPool() {
        MainActivity main = AppRun.signedIn("addpool58");
        String uid = new AppPrefs(main).getUserId();
        HomeJobsTest.fillForm(uid);
        PoolFragment pool = shown(main, R.id.r_imagePool, PoolFragment.class);

        click(main.findViewById(R.id.addTaskBtn));
        RecyclerView menu = dialog().findViewById(R.id.body_rec);
        assertEquals(main.getString(R.string.checkList), rows(menu).get(0));
        click(menu.findViewHolderForAdapterPosition(0).itemView);
        Intent add = started(main);
        assertEquals("com.sylavex.sylavex.Activities.AddTaskActivity", add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("type", 0));
        assertEquals(HomeJobsTest.day(0), add.getStringExtra("home_doit_list_days"));

        click(main.findViewById(R.id.r_tasks));
        Intent task = started(main);
        assertEquals("com.sylavex.sylavex.Activities.AddTaskActivity", task.getComponent().getClassName());
        assertEquals(0, task.getIntExtra("tab_pos_dialog_tab", -1));
        assertNotNull(pool.getView());
    }

    /**
     * With on false there is no active network at all, because the active NetworkInfo is set to
     * null. With on true it is a connected Wi-Fi network.
     */
    static void online(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The message of the app's snackbar (its custom view) on the screen or on the open dialog. */
    static String snackbar(MainActivity main) {
        // Idles the looper first so that a snackbar already posted has been added to a window.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Searches the activity's decor view first, then the latest dialog's decor view when there
        // is a dialog. Returns null when neither holds a SnackbarLayout.
        for (View root : new View[]{main.getWindow().getDecorView(), dialog() == null ? null : dialog().getWindow().getDecorView()}) {
            View bar = root == null ? null : find(root, com.google.android.material.snackbar.Snackbar.SnackbarLayout.class);
            if (bar != null)
                return ((TextView) bar.findViewById(R.id.title)).getText().toString();
        }
        return null;
    }

    /**
     * Depth-first search that can return the root itself and returns the first match in child
     * order.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Statistics without network: the message and the retry button; the retry loads the chart once back online. */
    @Test
    public void statisticsOfflineThenRetry() {
        // Reading has 600 worked seconds and is marked done, so the Done chart has data to show
        // once the network is back.
        MainActivity main = AppRun.signedIn("statsoff");
        Task reading = add(new AppPrefs(main).getUserId(), "Reading", 1, "#FF0000", "01:00", 0);
        reading.done = true;
        reading.workedSeconds = 600;
        StatisticsFragment st = shown(main, R.id.r_imageStatistics, StatisticsFragment.class);
        category(st, R.id.switch_task);
        loaded(st);
        // The first load runs online. The network is cut only before the switch to Done, so it is
        // that request that fails.
        online(false);
        click(st.r_btn_image_pie_chart);
        click(st.txt_done);
        assertEquals(main.getString(R.string.pls_check_network), snackbar(main));
        // While offline, the retry button replaces the chart. After the retry online, chart0 shows
        // and the button hides.
        assertTrue(st.btnTry.isShown());
        online(true);
        click(st.btnTry);
        loaded(st);
        assertEquals(List.of("Reading (100.0%)"), rows(st.recyclerView_legend));
        assertTrue(st.chart0.isShown() && !st.btnTry.isShown());
    }

    /** Pool without network shows the retry button; with nothing undone it shows the empty state. */
    @Test
    public void poolOfflineThenEmpty() {
        // Nothing is seeded, so after the retry the pool has no undone items and shows r_empty.
        MainActivity main = AppRun.signedIn("poolempty");
        online(false);
        PoolFragment pool = shown(main, R.id.r_imagePool, PoolFragment.class);
        assertEquals(main.getString(R.string.pls_check_network), snackbar(main));
        assertTrue(pool.btnTry.isShown());
        online(true);
        click(pool.btnTry);
        AppRun.waitUntil(() -> pool.r_empty.getVisibility() == View.VISIBLE);
        assertTrue(pool.r_empty.isShown());
        assertTrue(!pool.progress_webView1.isShown() && !pool.btnTry.isShown());
    }
}

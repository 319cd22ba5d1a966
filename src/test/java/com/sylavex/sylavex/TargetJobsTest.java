/*
 * Robolectric tests drive the signed-in main screen's Target tab through clicks, swipes and
 * dialogs, then check both the rows on screen and the records the stub server holds, read through
 * AppRun.server(). Each test first seeds data through the real ApiService, such as targets, worked
 * minutes or a subscription payment, and only then opens the tab, so the fragment's first load
 * already sees that data. The helpers run the main looper after every click and force a layout
 * before reading a RecyclerView row. They also scan window view trees for snackbar text, since
 * nothing is drawn. Activities started for a result are fetched with AppRun.next, and their
 * results are fed back by hand through receiveResult.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Activities.ShowChartTargetsActivity;
import com.sylavex.sylavex.Activities.TargetHistoryActivity;
import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.Models.AddTargetsModel;
import com.sylavex.sylavex.Models.AddTargetsResponseModel;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.fragments.TargetFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import stubserver.Target;

/** Jobs 47-53: the Target tab, adding, editing and deleting targets, their chart and history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TargetJobsTest {

    /** Job 48: a target made on AddTargetActivity, then straight on to a task under it. */
    @Test
    public void job48_addTargetThenGoOnToAddATask() {
        // Each test signs in under its own account name, and the server's targets(userId) and
        // tasks(userId) lists are read per user.
        MainActivity main = AppRun.signedIn("tgadd48");
        String userId = new AppPrefs(main).getUserId();
        TargetFragment tab = openTargets(main);
        // A new account has no targets yet, so the empty view must be showing.
        assertEquals(View.VISIBLE, tab.r_empty.getVisibility());

        click(tab.rootView.findViewById(R.id.btn_add_target));
        // The intent is only peeked at, so AppRun.next can still launch the activity; it is kept
        // to hand a result back to MainActivity at the end of the test.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        AddTargetActivity add = AppRun.next(main);
        ((EditText) add.findViewById(R.id.edt_Title)).setText("Learn Dutch");
        add.spinner_priority.setSelection(1);
        // Spinner position 1 must map to importance 2, which the server record shows as "2" below;
        // the value is set through the spinner's listener, so the test polls for it.
        AppRun.waitUntil(() -> add.importance == 2);
        int nextYear = LocalDate.now().getYear() + 1;
        pickYear(add, nextYear);
        // Each plus click adds one hour, so three clicks give the tTime of "3" asserted below.
        for (int i = 0; i < 3; i++) click(add.findViewById(R.id.r_image_timeIcon_plus));
        RecyclerView colours = add.findViewById(R.id.recyclerview_color_dialog);
        click(row(colours, 1).itemView);
        // The colour is read from the same index as the clicked row and compared
        // case-insensitively with what the server stored.
        String colour = add.listColors[1];
        click(add.findViewById(R.id.btn_add_Target));

        // Adding a target opens a dialog asking whether to go on; confirming it saves the target
        // and then shows a second dialog.
        Dialog goTo = ShadowDialog.getLatestDialog();
        click(goTo.findViewById(R.id.btn_confirm));
        // The test waits for the save to reach the server and for a new dialog, the task chooser,
        // to replace the confirm dialog.
        AppRun.waitUntil(() -> !AppRun.server().targets(userId).isEmpty() && ShadowDialog.getLatestDialog() != goTo);
        Target saved = AppRun.server().targets(userId).get(0);
        assertEquals("Learn Dutch", saved.title);
        assertEquals("2", saved.importance);
        assertEquals("3", saved.tTime);
        assertEquals(nextYear, saved.date.getYear());
        assertEquals(colour.toUpperCase(), saved.color.toUpperCase());

        Dialog chooser = ShadowDialog.getLatestDialog();
        // Chooser row 1 starts AddTaskActivity with type 1, passing the target's title and its
        // server id as extras.
        click(row(chooser.findViewById(R.id.body_rec), 1).itemView);
        Intent started = shadowOf(add).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Learn Dutch", started.getStringExtra("Title_Target_1"));
        assertEquals(saved.id, started.getStringExtra("Title_Target_2"));
        assertEquals(1, started.getIntExtra("type", 0));

        // Back on the Target tab (request 1), the list is loaded again and shows the new target.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        // The fragment is fetched again on every poll because the container may now hold a
        // different TargetFragment instance than tab.
        AppRun.waitUntil(() -> {
            TargetFragment now = (TargetFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
            return now.targetsAdapter != null && now.targetsAdapter.getItemCount() == 1
                    && texts(row(now.recyclerView_target, 0).itemView).contains("Learn Dutch");
        });
    }


    /** Job 47: the tab lists the targets (not the server's "unTarget" entry) with worked hours, percent and days left. */
    @Test
    public void job47_targetTabListsTargetsWithProgressAndDaysLeft() {
        MainActivity main = AppRun.signedIn("tglist47");
        // Paying lifts the Basic one-target limit that job48_addTargetChecksAndBasicLimit hits, so
        // two targets can be seeded.
        pay(main);
        String run = seedTarget(main, "Run a marathon", "10", LocalDate.now().plusDays(10), "1", "#E53935");
        seedTarget(main, "Write a book", "20", LocalDate.now().plusDays(1), "3", "#FFFFFF");
        // Ninety minutes of work today shows as "1h 30m" on the first row.
        work(main, run, 90, LocalDate.now());

        TargetFragment tab = openTargets(main);
        RecyclerView list = tab.recyclerView_target;
        assertEquals(2, list.getAdapter().getItemCount());
        // With targets present, the empty view is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, tab.r_empty.getVisibility());
        List<String> first = texts(row(list, 0).itemView);
        // Each expected string must equal a whole TextView text, order aside. A deadline ten days
        // away is expected to show "11 ", and one a day away shows "2 " below.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Run a marathon", "1h 30m", "/10h", "10%", "11 ",
                main.getString(R.string.days_left))));
        List<String> second = texts(row(list, 1).itemView);
        assertTrue(second.toString(), second.containsAll(Arrays.asList("Write a book", "0h 0m", "/20h", "0%", "2 ")));
    }

    /** Job 48's rules: each empty or wrong field shows its message; a Basic account's second target gets the limit and the upgrade dialog. */
    @Test
    public void job48_addTargetChecksAndBasicLimit() {
        // There is no pay call here, so the account stays Basic and the one seeded target already
        // uses its whole allowance.
        MainActivity main = AppRun.signedIn("tglimit48");
        String userId = new AppPrefs(main).getUserId();
        seedTarget(main, "First goal", "5", LocalDate.now().plusDays(5), "2", "#FFFFFF");
        TargetFragment tab = openTargets(main);
        click(tab.rootView.findViewById(R.id.btn_add_target));
        AddTargetActivity add = AppRun.next(main);

        // The checks run in order, each on the first bad field: a missing title, then a missing
        // date, then a zero time.
        click(add.findViewById(R.id.btn_add_Target));
        assertSnack(add, R.string.pls_target_title);
        ((EditText) add.findViewById(R.id.edt_Title)).setText("Second goal");
        click(add.findViewById(R.id.btn_add_Target));
        assertSnack(add, R.string.pls_target_y_m_d);
        // The current year at today's month and day is refused with not_selected_paste_date, and
        // the date label keeps its select_date text.
        pickYear(add, LocalDate.now().getYear());
        assertSnack(add, R.string.not_selected_paste_date);
        assertEquals(add.getString(R.string.select_date), add.date_selected.getText().toString());
        // The refused date leaves its dialog open, so it is closed before the next pick.
        ShadowDialog.getLatestDialog().dismiss();
        pickYear(add, LocalDate.now().getYear() + 1);
        click(add.findViewById(R.id.btn_add_Target));
        assertSnack(add, R.string.pls_insertTargetachivmentTime);

        // One hour clears the time check, so the next add gets past validation to the server's
        // limit.
        click(add.findViewById(R.id.r_image_timeIcon_plus));
        click(add.findViewById(R.id.btn_add_Target));
        // The go-on dialog is cancelled, and the limit message and the plan dialog follow.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        AppRun.waitUntil(() -> snackbars(add).contains("Cannot add more than 1 target in Basic mode account"));
        Dialog plan = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.plan_text1_t), ((TextView) plan.findViewById(R.id.title)).getText().toString());
        // The refused add must leave the server with only the seeded target.
        assertEquals(1, AppRun.server().targets(userId).size());
        click(plan.findViewById(R.id.btn_confirm));
        assertEquals(ModeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 49: the swiped row's edit button, its confirm dialog, AddTargetActivity in edit mode, and the reloaded list. */
    @Test
    public void job49_editTarget() {
        MainActivity main = AppRun.signedIn("tgedit49");
        String userId = new AppPrefs(main).getUserId();
        seedTarget(main, "Read ten books", "12", LocalDate.now().plusDays(30), "3", "#FFFFFF");
        TargetFragment tab = openTargets(main);
        // The cast to MyViewHolder gives access to the row's swipe layout and its hidden edit and
        // delete buttons.
        Adapter_TargetsList.MyViewHolder holder = (Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 0);
        // The edit button sits under the row and can only be clicked once the row is swiped open.
        swipeOpen(holder.mSwipeRevealLayout);
        click(holder.image_edit_button);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        AddTargetActivity edit = AppRun.next(main);
        // Edit mode shows the update button, with the fields filled from the existing target.
        assertEquals(View.VISIBLE, edit.btn_update_Target.getVisibility());
        assertEquals("Read ten books", edit.edt_Title.getText().toString());
        assertEquals("12", edit.time_selected.getText().toString());

        edit.edt_Title.setText("Read twelve books");
        // One plus click raises the loaded 12 hours to 13.
        click(edit.findViewById(R.id.r_image_timeIcon_plus));
        click(edit.findViewById(R.id.btn_update_Target));
        // The activity finishes once the update request has been answered.
        AppRun.waitUntil(edit::isFinishing);
        Target saved = AppRun.server().targets(userId).get(0);
        assertEquals("Read twelve books", saved.title);
        assertEquals("13", saved.tTime);
        // The importance was not touched, so it keeps its seeded "3".
        assertEquals("3", saved.importance);

        // The edit activity's own result code and intent are forwarded, so MainActivity reacts as
        // it would to a real return.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.waitUntil(() -> texts(row(tab.recyclerView_target, 0).itemView).contains("Read twelve books"));
    }

    /** Job 50: delete one target from its swiped row, then two selected by long press and tap. */
    @Test
    public void job50_deleteOneTargetThenSeveralSelected() {
        MainActivity main = AppRun.signedIn("tgdel50");
        String userId = new AppPrefs(main).getUserId();
        // Paying allows the three targets seeded below.
        pay(main);
        for (String t : new String[]{"Goal A", "Goal B", "Goal C"})
            seedTarget(main, t, "4", LocalDate.now().plusDays(3), "2", "#FFFFFF");
        TargetFragment tab = openTargets(main);
        Adapter_TargetsList.MyViewHolder first = (Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 0);
        swipeOpen(first.mSwipeRevealLayout);
        click(first.image_delete_button);
        // Reloading the list installs a new adapter, so a change in adapter identity shows that
        // the reload after the delete has happened.
        RecyclerView.Adapter<?> before = tab.targetsAdapter;
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> tab.targetsAdapter != before);
        // The first row was Goal A, so the server keeps B and C in their seeded order.
        assertEquals(Arrays.asList("Goal B", "Goal C"), titles(AppRun.server().targets(userId)));
        assertEquals(2, tab.targetsAdapter.getItemCount());
        assertTrue(snackbars(main).contains("The target was deleted."));

        Adapter_TargetsList.MyViewHolder b = (Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 0);
        Adapter_TargetsList.MyViewHolder c = (Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 1);
        // in the dark theme, unselecting the only selected target leaves selection mode too
        new AppPrefs(main).prefs.edit().putString("theme_state", "Dark").apply();
        // A long press starts selection with B selected, and tapping B again unselects it, which
        // must hide the long-press menu.
        b.r_main.performLongClick();
        click(b.r_main);
        assertEquals(View.GONE, main.findViewById(R.id.menuLongPressTasks).getVisibility());
        // B is selected again and C is added by a tap, so the menu shows with two selected
        // targets.
        b.r_main.performLongClick();
        click(c.r_main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuLongPressTasks).getVisibility());
        click(main.findViewById(R.id.r_delete));
        RecyclerView.Adapter<?> before2 = tab.targetsAdapter;
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppRun.waitUntil(() -> tab.targetsAdapter != before2);
        assertTrue(AppRun.server().targets(userId).isEmpty());
        // Deleting both targets empties the list, so the empty view shows again.
        assertEquals(View.VISIBLE, tab.r_empty.getVisibility());
        assertTrue(snackbars(main).contains("2 targets were deleted."));
    }

    /** Job 51: a target worked on two days has a chart button, which opens ShowChartTargetsActivity with the target's report; one not worked on has none. */
    @Test
    public void job51_targetProgressChart() {
        MainActivity main = AppRun.signedIn("tgchart51");
        pay(main);
        String id = seedTarget(main, "Practise piano", "8", LocalDate.now().plusDays(7), "1", "#FFFFFF");
        seedTarget(main, "Read more", "4", LocalDate.now().plusDays(7), "2", "#FFFFFF");
        // Work on two separate days, today and tomorrow, gives the first target a report and a
        // visible chart button.
        work(main, id, 45, LocalDate.now());
        work(main, id, 30, LocalDate.now().plusDays(1));
        TargetFragment tab = openTargets(main);
        // Row 1 holds the target with no work, and its chart button is hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, ((Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 1)).r_info.getVisibility());
        Adapter_TargetsList.MyViewHolder holder = (Adapter_TargetsList.MyViewHolder) row(tab.recyclerView_target, 0);
        assertEquals(View.VISIBLE, holder.r_info.getVisibility());
        click(holder.r_info);
        ShowChartTargetsActivity chart = AppRun.next(main);
        assertEquals("Practise piano", chart.txtToolbarTitle.getText().toString());
        // A GONE progress bar marks that the report request has finished.
        AppRun.waitUntil(() -> chart.progressBar.getVisibility() == View.GONE);
        // A target made today has one day in its report: the empty text, not a line.
        assertEquals(View.VISIBLE, chart.empty_textView_chart.getVisibility());
        assertEquals(View.GONE, chart.lineChart.getVisibility());
        assertEquals(View.GONE, chart.btnTry.getVisibility());
    }

    /** Job 52: the history screen lists the targets. */
    @Test
    public void job52_targetHistory() {
        MainActivity main = AppRun.signedIn("tghist52");
        seedTarget(main, "Save money", "6", LocalDate.now().plusDays(20), "2", "#FFFFFF");
        TargetFragment tab = openTargets(main);
        click(tab.rootView.findViewById(R.id.r_btn_history));
        TargetHistoryActivity history = AppRun.next(main);
        // The history adapter is set only after the list loads, so the test waits for it before
        // counting rows.
        AppRun.waitUntil(() -> history.historyAdapter != null);
        assertEquals(1, history.historyAdapter.getItemCount());
        assertEquals(View.INVISIBLE, history.r_empty.getVisibility());
        assertTrue(texts(row(history.recyclerView_target, 0).itemView).contains("Save money"));
    }

    /** Job 53: the add button on the Target tab opens the checklist/task menu, then AddTaskActivity. */
    @Test
    public void job53_addTaskFromTargetTab() {
        MainActivity main = AppRun.signedIn("tgtask53");
        TargetFragment tab = openTargets(main);
        click(main.findViewById(R.id.addTaskBtn));
        // The test waits until the latest dialog is the menu, showing with its body_rec list,
        // before reading rows from it.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.body_rec) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        // Menu row 0 starts AddTaskActivity with type 2 and today's date as the first part of
        // home_doit_list_days.
        click(row(menu.findViewById(R.id.body_rec), 0).itemView);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        assertTrue(started.getStringExtra("home_doit_list_days").startsWith(
                new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH).format(new java.util.Date())));
        // Choosing an item must also dismiss the menu.
        assertTrue(!menu.isShowing());
    }

    // ---- helpers ----

    static TargetFragment openTargets(MainActivity main) {
        // The test waits for a TargetFragment in container_main with a non-null adapter, which
        // marks that its first load has run.
        click(main.findViewById(R.id.r_imageTarget));
        AppRun.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof TargetFragment
                && ((TargetFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_main)).targetsAdapter != null);
        return (TargetFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /** Opens the date dialog and picks the given year in its year list (today's month and day). */
    static void pickYear(AddTargetActivity add, int year) {
        click(add.findViewById(R.id.l4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView years = dialog.findViewById(R.id.recyclerView1);
        // The year list is made visible by hand so its rows can be laid out and clicked.
        years.setVisibility(View.VISIBLE);
        // The row index is year minus 1900, so row 0 is 1900; for a year such as 2030 the test
        // clicks row 130.
        click(row(years, year - 1900).itemView);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /** Clicks the view and lets the main looper run (ButterKnife's debounce re-enables clicks there). */
    static void click(View v) {
        // A missing view fails here with an assertion rather than a NullPointerException inside
        // performClick.
        assertNotNull(v);
        v.performClick();
        // Idling runs the work the click posted, such as dialogs, fragment changes and adapter
        // updates, before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Rows off screen have no holder, so the list is scrolled to the row and then measured and
        // laid out at a fixed size, which binds it.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // The failure message names the position that had no holder.
        assertNotNull("row " + position, holder);
        return holder;
    }


    static void assertSnack(Activity activity, int message) {
        String text = activity.getString(message);
        // The test polls until the wanted text appears in any snackbar on the activity or its
        // shown dialogs.
        AppRun.waitUntil(() -> {
            AppRun.advance(java.time.Duration.ofMillis(100)); // lets an earlier snackbar make way
            return snackbars(activity).contains(text);
        });
    }

    static List<String> titles(List<Target> targets) {
        List<String> out = new ArrayList<>();
        for (Target t : targets) out.add(t.title);
        return out;
    }

    /** The texts of the row's TextViews (visible or not). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only TextViews that are themselves VISIBLE are collected. The walk is depth-first in
        // child order, so the list follows the view tree.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Drags the row sideways the way a finger does, towards the side that uncovers its actions. */
    static void swipeOpen(SwipeRevealLayout swipe) {
        int w = swipe.getWidth(), y = swipe.getHeight() / 2;
        // The swipe is tried right-to-left first and then left-to-right, stopping at the first
        // direction that opens the row.
        for (int[] dir : new int[][]{{w - 5, 5}, {5, w - 5}}) {
            long t = android.os.SystemClock.uptimeMillis();
            // Each gesture is one down, two moves and one up, 10 ms apart, along the row's
            // vertical middle.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dir[0], y, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (dir[0] + dir[1]) / 2f, y, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, dir[1], y, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, dir[1], y, 0));
            // Advancing 300 ms lets the row settle before isOpened is read.
            AppRun.advance(java.time.Duration.ofMillis(300));
            if (swipe.isOpened) return;
        }
        throw new AssertionError("the row did not open");
    }

    /** A purchase recorded by the server's payment endpoint, as ModeActivity's billing flow sends it. */
    static void pay(MainActivity main) {
        AppPrefs prefs = new AppPrefs(main);
        ApiService api = RetrofitClient.createApiService(main);
        BodyModeModel body = new BodyModeModel();
        body.setPlanTitle("basic_monthly");
        body.setPlanPeriod(1);
        // The order id and the token both include the user id, so every account records its own
        // purchase.
        body.setOrderId("GPA.test-" + prefs.getUserId());
        body.setPurchaseToken("token-" + prefs.getUserId());
        body.setPurchaseTime(String.valueOf(System.currentTimeMillis()));
        body.setPlanPrice("1.99");
        body.setImeCode(AppPrefs.getDeviceFingerprint());
        // execute() blocks on the network call, so it runs through AppRun.offMain, and the payment
        // must succeed.
        assertTrue(AppRun.offMain(() -> api.addSubscriptionPayment(prefs.getAuthorizationHeader(), body).execute().isSuccessful()));
    }

    /** A target made through the server's add endpoint (the request AddTargetActivity sends). */
    static String seedTarget(MainActivity main, String title, String hours, LocalDate date, String importance, String color) {
        ApiService api = RetrofitClient.createApiService(main);
        AddTargetsModel m = new AddTargetsModel();
        m.setUserId(new AppPrefs(main).getUserId());
        m.setTitle(title);
        m.settTime(hours);
        m.setImportance(importance);
        // The date is sent as yyyy/MM/dd, the same form used for task days in work().
        m.setDate(date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        m.setColor(color);
        AddTargetsResponseModel reply = AppRun.offMain(() -> api.addTarget(m).execute().body());
        // The server's id for the new target is returned, so tests can attach work to it or
        // compare it with intent extras.
        return reply.getData().getId();
    }

    /** Minutes worked on a day on a task of that day under the target: the task's add, play and stop requests. */
    static void work(MainActivity main, String targetId, int minutes, LocalDate day) {
        String userId = new AppPrefs(main).getUserId();
        ApiService api = RetrofitClient.createApiService(main);
        String date = day.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        // The task JSON is built by hand, with the one given day and the target id that links its
        // worked time to the target.
        String json = "{\"userId\":\"" + userId + "\",\"title\":\"Work\",\"days\":[\"" + date + "\"],\"duration\":\"05:00\",\"targetId\":\"" + targetId + "\"}";
        AppRun.offMain(() -> api.addTaskFile(okhttp3.MultipartBody.Part.createFormData("task", json)).execute());
        // The new task is taken to be the last one in the user's task list on the server.
        String taskId = AppRun.server().tasks(userId).get(AppRun.server().tasks(userId).size() - 1).id;
        AppRun.offMain(() -> api.playTask(userId, taskId, date + " 00:01:00").execute());
        // The stop time is one minute plus the worked minutes past midnight, because play starts
        // at 00:01. For example, 90 minutes gives "01:31:00" and 45 gives "00:46:00", and minutes
        // must stay below 1439 to keep the hour at 23 or less.
        String end = String.format("%s %02d:%02d:00", date, (1 + minutes) / 60, (1 + minutes) % 60);
        AppRun.offMain(() -> api.stopTask(userId, taskId, end, "", "").execute());
    }

    /** The texts of the snackbars shown on the activity and its dialogs. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The activity's own window is searched first.
        collectSnack(activity.getWindow().getDecorView(), false, texts);
        // Shown dialogs are searched too, since a snackbar may sit in a dialog's window; a dialog
        // with no window is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.getWindow() != null) collectSnack(d.getWindow().getDecorView(), false, texts);
        return texts;
    }

    private static void collectSnack(View v, boolean inSnack, List<String> out) {
        // Once a SnackbarLayout is reached, the flag passes down to its children, so every
        // non-empty TextView inside it is collected, including action text.
        inSnack = inSnack || v instanceof Snackbar.SnackbarLayout;
        if (inSnack && v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectSnack(((ViewGroup) v).getChildAt(i), inSnack, out);
    }
}


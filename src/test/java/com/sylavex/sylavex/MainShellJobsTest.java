/*
 * Robolectric tests that drive MainActivity against the stub server returned by AppRun.server().
 * Each test signs in a fresh user through AppRun.signedIn, seeds data through the ApiService built
 * by RetrofitClient, and reopens MainActivity. It then polls with AppRun.waitUntil until the
 * asynchronous work shows up in prefs, dialogs, the fragment manager or the server log. Tests that
 * change shared state (the server log sink, the published app version, the active network) restore
 * it in finally blocks, so later tests see the defaults. The helpers find live dialogs, gather
 * text from view trees and force a RecyclerView to lay out so its view holders exist.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.GenerateCaptchaResponseResponseModel2;
import com.sylavex.sylavex.Models.LoginModels;
import com.sylavex.sylavex.Models.LoginResponseModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.listeners.UpdateAppDialogFragment;
import okhttp3.MultipartBody;
import stubserver.Task;

/** Jobs 13-20 and 79: the main shell (MainActivity, its drawer and bottom bar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainShellJobsTest {
    /**
     * Gives a four-digit year, two-digit month and day, then the short weekday name.
     * Locale.ENGLISH keeps the weekday name independent of the JVM's default locale.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd, EEE", Locale.ENGLISH);

    /** A checklist item the user added yesterday (the client marked that day as its today). */
    private static void addYesterday(String userId, String title, String repeat) {
        JsonObject day = new JsonObject();
        // The single day entry carries yesterday's date with isToday set, so the server sees an
        // item planned for the day before the test runs.
        day.addProperty("day", LocalDate.now().minusDays(1).format(DAY));
        day.addProperty("isToday", true);
        JsonArray days = new JsonArray();
        days.add(day);
        JsonObject task = new JsonObject();
        task.addProperty("userId", userId);
        task.addProperty("title", title);
        task.addProperty("importance", "2");
        // The tests pass all seven weekday names for a daily item and an empty string for a
        // one-off one.
        task.addProperty("repeat", repeat);
        task.add("days", days);
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        // The JSON travels as a multipart form part named "task". The blocking execute() runs
        // through AppRun.offMain, and its response is not checked.
        AppRun.offMain(() -> api.addCheckTaskFile(MultipartBody.Part.createFormData("task", task.toString())).execute());
    }

    /**
     * Linear scan that returns the first task with an equal title, or null. Callers dereference
     * doDate straight away, so a missing title fails the test with a NullPointerException.
     */
    private static Task task(String userId, String title) {
        for (Task t : AppRun.server().tasks(userId))
            if (t.title.equals(title))
                return t;
        return null;
    }

    /**
     * ShadowDialog keeps every dialog ever shown, dismissed ones included, so isShowing() narrows
     * the list to live ones. Returns the first live dialog that holds the view id, or null.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(viewId) != null)
                return d;
        return null;
    }

    /** Every text under the view, shown or not (a dialog closes while its snackbar comes up). */
    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static MainActivity reopen() {
        // setup() drives the new instance through create, start, resume and visible. Earlier
        // instances are not finished here.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A RecyclerView inside a dialog binds no rows until it is measured and laid out. The exact
     * 1080 by 1600 pixel size forces binding, so findViewHolderForAdapterPosition returns holders.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv;
    }

    // Job 13: on open, the device check passes, today's repeating items are made once a day,
    // yesterday's undone items are offered and a newer app version is announced.
    @Test
    public void job13_openRunsItsChecks() {
        MainActivity first = AppRun.signedIn("shellopen13");
        String userId = new AppPrefs(first).getUserId();
        // Both items are seeded before reopen() so the opening checks find them.
        addYesterday(userId, "Daily walk", "Sun, Mon, Tue, Wed, Thu, Fri, Sat");
        addYesterday(userId, "Call the bank", "");
        List<String> log = new ArrayList<>();
        // Lines are both kept for the assertions and printed. The finally block restores the plain
        // printing sink.
        AppRun.server().setLog(line -> {
            log.add(line);
            System.out.println(line);
        });
        // The announcement text and version name given here are what the update sheet is later
        // checked for.
        AppRun.server().publishAppVersion(7, "1.7", false, "Faster sync.");
        // The stored date has no weekday, unlike DAY. Setting it to yesterday makes the next open
        // treat repeating-item creation as due.
        try {
            // The repeating items were last made yesterday.
            new AppPrefs(first).prefs.edit().putString("creatingRepetitiveTasks",
                    LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))).commit();
            MainActivity main = reopen();
            String today = main.getCurrentDate();
            // The pref changing to main.getCurrentDate() marks creation as finished, so the count
            // below is not taken too early.
            AppRun.waitUntil(() -> today.equals(main.preferences.prefs.getString("creatingRepetitiveTasks", "")));
            // Exactly one "Daily walk" dated today: zero means nothing was created, and two means
            // creation ran twice.
            long made = AppRun.server().tasks(userId).stream()
                    .filter(t -> t.title.equals("Daily walk") && t.doDate.equals(LocalDate.now())).count();
            assertEquals(1, made);

            // Waits for both the undone-items dialog and the fragment under "tag2", because both
            // are inspected below.
            AppRun.waitUntil(() -> shownDialogWith(R.id.mRecyclerView) != null
                    && main.getSupportFragmentManager().findFragmentByTag("tag2") != null);
            RecyclerView rows = laidOut(shownDialogWith(R.id.mRecyclerView).findViewById(R.id.mRecyclerView));
            // One row for each seeded item.
            assertEquals(2, rows.getAdapter().getItemCount());
            List<String> offered = allTexts(rows);
            assertTrue(offered.toString(), offered.contains("Daily walk") && offered.contains("Call the bank"));

            UpdateAppDialogFragment update = (UpdateAppDialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag2");
            List<String> sheet = allTexts(update.getDialog().getWindow().getDecorView());
            assertTrue(sheet.toString(), sheet.contains("Faster sync."));
            // Only the suffix is checked, so any label in front of the version name is accepted.
            assertTrue(sheet.toString(), sheet.stream().anyMatch(s -> s.endsWith(" 1.7")));
            assertFalse(main.isFinishing());

            // Opened again the same day: no second creation request.
            int calls = (int) log.stream().filter(l -> l.contains("CreatingRepetitiveTasks")).count();
            MainActivity again = reopen();
            AppRun.waitUntil(() -> log.stream().anyMatch(l -> l.contains("GetYesterdayUndone")));
            assertEquals(calls, log.stream().filter(l -> l.contains("CreatingRepetitiveTasks")).count());
            assertFalse(again.isFinishing());
        } finally {
            // Restores the published version so that other tests do not get the update sheet.
            AppRun.server().publishAppVersion(1, "1.0", false, "First release.");
            AppRun.server().setLog(System.out::println);
        }
    }

    // Job 13, the device check: the account was since bound to another device, so this one is
    // sent back to login.
    @Test
    public void job13_foreignDeviceIsLoggedOut() {
        MainActivity first = AppRun.signedIn("shellforeign13");
        // Logs in as the same user again through the API to get a second access token. setUserIme
        // then binds the account to a different device id under that token, and the activity's
        // device check on the next open rejects this client.
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        AppRun.offMain(() -> {
            GenerateCaptchaResponseResponseModel2 captcha = api.GenerateCaptcha().execute().body().getData();
            LoginModels login = new LoginModels();
            login.setUsername("shellforeign13");
            login.setPassword("secret12");
            login.setCaptchaId(captcha.getId());
            login.setCaptchaCode(captcha.getCode());
            LoginResponseModel other = api.login(login).execute().body();
            return api.setUserIme("Bearer " + other.getAccessToken(), "35999999999999").execute();
        });
        // Drops activities queued by earlier steps, so getNextStartedActivity below returns the
        // one started by the check.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = reopen();
        AppRun.waitUntil(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // Job 14: of yesterday's undone items, the chosen one moves to today.
    @Test
    public void job14_movesTheChosenItemsToToday() {
        MainActivity first = AppRun.signedIn("shellmove14");
        String userId = new AppPrefs(first).getUserId();
        addYesterday(userId, "Water plants", "");
        addYesterday(userId, "Pay rent", "");
        MainActivity main = reopen();
        AppRun.waitUntil(() -> shownDialogWith(R.id.mRecyclerView) != null);
        Dialog dialog = shownDialogWith(R.id.mRecyclerView);
        RecyclerView rows = laidOut(dialog.findViewById(R.id.mRecyclerView));
        // Row order is not assumed; the test picks whichever position shows "Pay rent".
        int pick = allTexts(rows.findViewHolderForAdapterPosition(0).itemView).contains("Pay rent") ? 0 : 1;
        // Clicking a row selects it, and the confirm button then moves the selection.
        rows.findViewHolderForAdapterPosition(pick).itemView.performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(() -> !dialog.isShowing());
        // The snackbar text is looked up in the old dialog's decor view after the dialog has
        // closed, which is why allTexts ignores visibility.
        AppRun.waitUntil(() -> allTexts(dialog.getWindow().getDecorView()).contains("All selected items were moved to today."));
        assertEquals(LocalDate.now(), task(userId, "Pay rent").doDate);
        // The unchosen item must keep yesterday's date, so only the selection moved.
        assertEquals(LocalDate.now().minusDays(1), task(userId, "Water plants").doDate);
    }

    /**
     * Idling the main looper before runs pending posts so the view is ready. Idling after lets the
     * click's posted work finish before the caller asserts.
     */
    private static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no activity was started, so callers can compare it directly.
     */
    private static String nextScreen(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // Job 15: the drawer header shows the account's name, e-mail and photo; without a network it
    // offers a retry, which loads the header once the network is back.
    @Test
    public void job15_drawerHeaderAndRetry() {
        MainActivity first = AppRun.signedIn("shellheader15");
        String userId = new AppPrefs(first).getUserId();
        // Flag 0 is Base64.DEFAULT. The decoded bytes are uploaded as a PNG profile photo.
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        // The returned data is the photo's name on the server, and it is matched in the log path
        // below.
        String photo = AppRun.offMain(() -> api.uploadProfilePhoto(userId, MultipartBody.Part.createFormData("file", "me.png",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png)), "text").execute().body().getData());
        List<String> log = new ArrayList<>();
        AppRun.server().setLog(log::add);
        MainActivity withPhoto = reopen();
        // A log line for that path ending in " -> 200" shows the header fetched the photo.
        AppRun.waitUntil(() -> log.stream().anyMatch(l -> l.contains("/uploads/photos/profile/" + photo + " -> 200")));
        // Finished so this instance's header load does not run alongside the offline one.
        withPhoto.finish();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored, both in the test and in finally if an assertion
        // fails first.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        try {
            // A null active network makes the app see no connection.
            shadowOf(cm).setActiveNetworkInfo(null);
            MainActivity main = reopen();
            main.drawerLayout.openDrawer(android.view.Gravity.LEFT);
            assertEquals(View.VISIBLE, main.btnTry.getVisibility());
            assertEquals(View.INVISIBLE, main.txtName.getVisibility());

            // The network must be back before the retry click, or the retry would fail again.
            shadowOf(cm).setActiveNetworkInfo(online);
            click(main.btnTry);
            AppRun.waitUntil(() -> main.txtName.getVisibility() == View.VISIBLE);
            assertEquals("shellheader15", main.txtName.getText().toString());
            assertEquals("shellheader15@example.org", main.txtEmail.getText().toString());
            assertEquals(View.INVISIBLE, main.btnTry.getVisibility());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            AppRun.server().setLog(System.out::println);
        }
    }

    // Job 16: the bottom bar switches Home, Target, Statistics and Pool.
    @Test
    public void job16_bottomBarSwitchesTabs() {
        MainActivity main = AppRun.signedIn("shelltabs16");
        int[] tabs = {R.id.r_imageTarget, R.id.r_imageStatistics, R.id.r_imagePool, R.id.r_imageHome};
        // Parallel to tabs. Home comes last because the shell opens on Home, so every click is a
        // real switch.
        Class<?>[] shown = {com.sylavex.sylavex.fragments.TargetFragment.class, com.sylavex.sylavex.fragments.StatisticsFragment.class,
                com.sylavex.sylavex.fragments.PoolFragment.class, com.sylavex.sylavex.fragments.HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.container_main).getClass());
        }
    }

    // Job 17: each drawer item opens its screen.
    @Test
    public void job17_drawerItemsOpenTheirScreens() {
        MainActivity main = AppRun.signedIn("shelldrawer17");
        String pkg = "com.sylavex.sylavex.Activities.";
        click(main.findViewById(R.id.r_setting1));
        // Settings and Account are started for a result, so their request codes 21 and 1 are part
        // of what is checked.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(pkg + "SettingActivity", settings.intent.getComponent().getClassName());
        assertEquals(21, settings.requestCode);
        click(main.findViewById(R.id.r_menu_userdata));
        org.robolectric.shadows.ShadowActivity.IntentForResult account = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(pkg + "AccountActivity", account.intent.getComponent().getClassName());
        assertEquals(1, account.requestCode);
        int[] items = {R.id.r_plans1, R.id.r_yourIdea1, R.id.r_reportProblem1, R.id.r_aboutUs1};
        String[] screens = {"ModeActivity", "YourIdeaActivity", "ReportProblemActivity", "AboutUsActivity"};
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            // peek leaves the intent queued for AppRun.next, which returns the started screen so
            // the test can check it did not finish at once.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(pkg + screens[i], next.getComponent().getClassName());
            android.app.Activity screen = AppRun.next(main);
            assertFalse(screens[i], screen.isFinishing());
        }
        // The default of true means a missing key also fails, so the flag must have been written
        // as false.
        assertFalse(main.preferences.prefs.getBoolean("valid_upgrade_mode_ok_state", true));
        click(main.findViewById(R.id.r_guide1));
        // The guide item sets both guide flags and puts HomeFragment back in the container.
        assertTrue(main.preferences.prefs.getBoolean("guide_state", false));
        assertTrue(main.preferences.prefs.getBoolean("guide2_state", false));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof com.sylavex.sylavex.fragments.HomeFragment);
    }

    // Job 79: "invite friends" opens the share chooser with the invitation text.
    @Test
    public void job79_inviteFriendsSharesTheInvitation() {
        MainActivity main = AppRun.signedIn("shellinvite79");
        click(main.findViewById(R.id.r_inviteFriend1));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I plan my days with Sylavex. Try it too!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Job 18: log out from the drawer ends the session and goes back to login.
    @Test
    public void job18_logoutReturnsToLogin() {
        MainActivity main = AppRun.signedIn("shelllogout18");
        // Saved before logout so the old token can be tried against the server afterwards.
        String token = main.preferences.getToken();
        click(main.findViewById(R.id.r_LogOut));
        AppRun.waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        // The stored token is cleared to the empty string, not removed.
        assertEquals("", main.preferences.getToken());
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        // A 401 for the old token shows the session was ended on the server as well, not only on
        // the device.
        int code = AppRun.offMain(() -> api.checkUserIme("Bearer " + token).execute().code());
        assertEquals(401, code);
    }

    // Job 19: back twice within 2 s leaves. The second press asks
    // Play for the in-app review, which here (no Play Store) fails with PLAY_STORE_NOT_FOUND (-1):
    // ReviewFlowCompleteListener then shows nothing and the app leaves as on a device without it.
    @Test
    public void job19_backTwiceLeaves() {
        MainActivity main = AppRun.signedIn("shellback19");
        AppRun.waitUntil(() -> main.findViewById(R.id.r_btn_calendarTab) != null); // the Home tab is up
        // The first press only shows the hint and must not finish the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        AppRun.waitUntil(() -> allTexts(main.r_activityMain.getRootView()).contains("Press back again to exit."));
        // two presses with no time between them (the wait above may have let the 2 s pass here,
        // where animations move the clock)
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // Job 20: the ringing alarm's notification, tapped, opens the main screen, which stops the
    // alarm (its services and its sound).
    @Test
    public void job20_tappedAlarmNotificationOpensMainAndStopsIt() throws Exception {
        MainActivity first = AppRun.signedIn("shellalarm20");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Registers a 30 000 ms clip for the default alarm URI so ShadowMediaPlayer can prepare
        // and play it; without this, playback would not start.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app,
                android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30_000, 0));
        // The alarm goes off (the system delivers the broadcast and runs the service it starts).
        new com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2().onReceive(app, new Intent()
                .putExtra("k", true).putExtra("PendingId", 9).putExtra("TitleTask", "Read").putExtra("RingState", true));
        // The intent for the service the receiver started. onHandleIntent is run on it
        // synchronously so the sound starts before the assertions.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(com.sylavex.sylavex.Utilities.Service.MyService2.class, started).create().get().onHandleIntent(started);
        // player is static on MyService2, so the test can read it without the service instance.
        assertTrue(com.sylavex.sylavex.Utilities.Service.MyService2.player.isPlaying());
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);

        // The intent saved in the notification's PendingIntent is what a tap would launch, so
        // MainActivity is built with it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertFalse(main.isFinishing());
        assertFalse(com.sylavex.sylavex.Utilities.Service.MyService2.player.isPlaying());
        List<String> stopped = new ArrayList<>();
        // Drains the stopped-service queue so every stop made while MainActivity opened is seen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; )
            stopped.add(i.getComponent().getClassName());
        assertTrue(stopped.toString(), stopped.contains(com.sylavex.sylavex.Utilities.Service.MyService.class.getName())
                && stopped.contains(com.sylavex.sylavex.Utilities.Service.MyService2.class.getName()));
    }
}

/*
 * Drives the app's alarm and notification paths under Robolectric. Each test signs a user in
 * through AppRun and arms alarms through AddTaskActivity.scheduleAlarm or a receiver. It then
 * plays the system's role: fire delivers the scheduled alarm through the shadow AlarmManager, and
 * runStarted runs the IntentService the receiver started. The fields hold the application and its
 * alarm and notification managers, fetched again in setUp because each test gets a fresh
 * application. Assertions read back what the shadows recorded: trigger type and time, the receiver
 * named in the PendingIntent's saved intent, and the notification's title, text and actions.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.Service.MyService;
import com.sylavex.sylavex.Utilities.Service.MyService2;
import com.sylavex.sylavex.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 80-83 (alarms and notifications) and 20 (a ringing alarm's notification tapped). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AlarmJobsTest {
    /**
     * Robolectric gives each test a new application, so setUp fetches it and both managers before
     * every test body runs.
     */
    private Context app;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both managers belong to this test's application; shadowOf on them exposes the alarms set
        // and the notifications posted.
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The host's part: the device has an alarm sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    /** The system's part: the alarm goes off, its broadcast is delivered. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the alarm's PendingIntent only queues the broadcast; idling the main looper runs
        // the receiver's onReceive, so the service it starts is recorded before runStarted looks
        // for it.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The system's part: it runs the IntentService the receiver started. */
    private <T extends android.app.IntentService> void runStarted(Class<T> type) {
        // getNextStartedService pops the oldest recorded start, so each call consumes exactly one
        // start and two services need two calls.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The service is built with the intent that started it, then only created; onHandleIntent
        // is invoked directly below, so its work finishes on this thread before the next
        // assertion.
        T service = Robolectric.buildService(type, started).create().get();
        try {
            // getMethod finds only public methods, so this relies on the service class declaring
            // onHandleIntent public.
            java.lang.reflect.Method handle = type.getMethod("onHandleIntent", Intent.class);
            handle.invoke(service, started);
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside onHandleIntent arrives wrapped in a
            // ReflectiveOperationException and so fails the test with its cause attached.
            throw new AssertionError(e);
        }
    }

    private AddTaskActivity addTaskScreen(MainActivity main) {
        // The extra type 2 opens the form HomeJobsTest reaches through the checklist menu entry;
        // setup() runs the full create-to-resume cycle so scheduleAlarm can use the activity's
        // state.
        return Robolectric.buildActivity(AddTaskActivity.class, new Intent(main, AddTaskActivity.class).putExtra("type", 2)).setup().get();
    }

    static String receiverOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The PendingIntent keeps the intent it wraps, and that intent's component names the
        // receiver the alarm will reach; HomeJobsTest reuses this helper.
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    // Job 80: a task's one-off alarm goes to MyBroadCastReceiver2, which starts MyService2; the
    // alarm is set as AddTaskResponseCallback sets it once the server took the task.
    @Test
    public void job80_oneOffAlarmRingsTheTask() throws Exception {
        MainActivity main = AppRun.signedIn("alarmonce80");
        AddTaskActivity add = addTaskScreen(main);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        // Month goes in 1-based because Calendar's month is 0-based; for example March is
        // Calendar.MONTH 2 and is passed as 3.
        add.scheduleAlarm("", at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 4242, "Buy milk", true, false);
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so the same alarm
        // can still be fired below.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(MyBroadCastReceiver2.class.getName(), receiverOf(alarm));
        // scheduleAlarm takes only the hour and minute, so the expected trigger time is the same
        // moment with seconds and milliseconds cleared; 14:37:52.418 is expected as 14:37:00.000.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());

        fire(alarm);
        runStarted(MyService2.class);
        // get(0) relies on this being the only notification in the fresh application.
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Buy milk", shadowOf(n).getContentTitle().toString());
    }

    // Job 80: deleting the task cancels its one-off alarm (TodayFragment.cancelAlarm, as the
    // delete callbacks call it).
    @Test
    public void job80_cancellingTheTaskCancelsItsAlarm() {
        MainActivity main = AppRun.signedIn("alarmcancel80");
        AddTaskActivity add = addTaskScreen(main);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 2);
        add.scheduleAlarm("", at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 4343, "Gym", false, false);
        // There is exactly one alarm before cancelling, so a count of zero afterwards shows that
        // this alarm was the one removed.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        com.sylavex.sylavex.fragments.TodayFragment today = null;
        // TodayFragment is a child of the HomeFragment in the main container; if there were
        // several matches the loop would keep the last one.
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments())
            if (f instanceof com.sylavex.sylavex.fragments.TodayFragment)
                today = (com.sylavex.sylavex.fragments.TodayFragment) f;
        // The id is the same one passed to scheduleAlarm above.
        today.cancelAlarm(4343);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    // Job 81: a weekly alarm on the chosen weekdays goes to MyBroadCastReceiver, starts MyService
    // and is armed again a week later (pendingId + 10) until its end date.
    @Test
    public void job81_weeklyAlarmIsReArmedUntilItsEnd() throws Exception {
        MainActivity main = AppRun.signedIn("alarmweekly81");
        AddTaskActivity add = addTaskScreen(main);
        // Repeat on Monday and Thursday, as the repeat dialog stores the choice.
        add.session.prefs.edit().putString("mon", "Mon").putString("thu", "Thu").commit();
        // The end date 2999/12/31 uses the same yyyy/MM/dd form as the today string below, so the
        // re-arm after the first firing isn't cut off by it.
        add.scheduleAlarm("2999/12/31", 2020, 1, 1, 7, 30, 5000, "Run", false, true);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, set.size());
        for (ShadowAlarmManager.ScheduledAlarm a : set)
            assertEquals(MyBroadCastReceiver.class.getName(), receiverOf(a));

        // Either of the two alarms would serve; the test uses whichever the shadow lists first.
        ShadowAlarmManager.ScheduledAlarm first = set.get(0);
        long firstAt = first.getTriggerAtMs();
        fire(first);
        runStarted(MyService.class);
        ShadowAlarmManager.ScheduledAlarm next = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(a.operation).getRequestCode() == shadowOf(first.operation).getRequestCode() + 10)
                next = a;
        assertNotNull("not armed again", next);
        Calendar again = Calendar.getInstance();
        again.setTimeInMillis(next.getTriggerAtMs());
        Calendar was = Calendar.getInstance();
        was.setTimeInMillis(firstAt);
        // Same weekday and the same 07:30 as the fired alarm means the same slot a week later; the
        // calendar date itself is not compared.
        assertEquals(was.get(Calendar.DAY_OF_WEEK), again.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, again.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, again.get(Calendar.MINUTE));

        // Ending today: fired, but not armed again.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH).format(new java.util.Date());
        int before = shadowOf(alarms).getScheduledAlarms().size();
        // Calls the receiver directly with the extras it reads: the k flag, PendingId 6000, Monday
        // and an end date of today. An unchanged alarm count shows that no alarm was added.
        new MyBroadCastReceiver().onReceive(app, new Intent(app, MyBroadCastReceiver.class).putExtra("k", true)
                .putExtra("PendingId", 6000).putExtra("weekNum", Calendar.MONDAY).putExtra("dateUntil", today));
        assertEquals(before, shadowOf(alarms).getScheduledAlarms().size());
    }

    // Job 82: the alarm vibrates and rings as set; its Dismiss action stops the ringing and
    // removes the notification, and so does swiping it away.
    @Test
    public void job82_ringVibrateDismissAndSwipe() throws Exception {
        MainActivity main = AppRun.signedIn("alarmring82");
        AddTaskActivity add = addTaskScreen(main);
        // The same scenario runs twice, once for each way of stopping; each pass schedules, fires
        // and stops its own alarm with pending id 77.
        for (String how : new String[]{"dismiss", "swipe"}) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.HOUR_OF_DAY, 1);
            add.scheduleAlarm("", at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                    at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 77, "Stretch", true, true);
            fire(shadowOf(alarms).peekNextScheduledAlarm());
            runStarted(MyService2.class);
            assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
            // MyService2.player is static, so the test can read the player the service started.
            assertTrue(MyService2.player.isPlaying());
            Notification n = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(app.getString(R.string.text_subTitle_alarm), shadowOf(n).getContentText().toString());
            assertEquals(app.getString(R.string.dismiss), n.actions[0].title.toString());

            // Dismiss sends the first action's PendingIntent; swiping is played by sending
            // deleteIntent, which the system sends when a notification is swiped away.
            PendingIntent stop = how.equals("dismiss") ? n.actions[0].actionIntent : n.deleteIntent;
            stop.send();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Ringing has already stopped once the looper idles after the send, before the service
            // runs.
            assertFalse(how, MyService2.player.isPlaying());
            // The stop path starts MyService2 again, and the notification list is expected empty
            // only after that run.
            runStarted(MyService2.class);
            assertEquals(how, 0, shadowOf(notifications).getAllNotifications().size());
        }
    }

    // Job 83: the "new motivation" notification: the app enqueues MotivationWorker when the main
    // screen opens (WorkManager is initialised by the harness as the host does it).
    @Test
    public void job83_newMotivationNotification() {
        MainActivity main = AppRun.signedIn("motivation83");
        // The worker runs on the single background executor that AppRun.newProcess gives
        // WorkManager, so the test polls; waitUntil fails after 30 s of app time.
        AppRun.waitUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "New Motivation".equals(String.valueOf(shadowOf(n).getContentTitle()))));
        Notification n = shadowOf(notifications).getAllNotifications().stream()
                .filter(x -> "New Motivation".equals(String.valueOf(shadowOf(x).getContentTitle()))).findFirst().get();
        assertEquals("notification_channel_motivation", n.getChannelId());
        // The component of the notification's content PendingIntent shows that tapping it opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // The screens nothing opens: each shows its layout when the host starts it, and its own
    // controls do what their code says.
    @Test
    public void unreachedScreensOpenAndTheirControlsWork() {
        String pkg = "com.sylavex.sylavex.Activities.";
        android.app.Activity first = open(pkg + "FirstLoginActivity");
        // Each click records a started activity that getNextStartedActivity pops, so the second
        // assertion sees only the sign-up start.
        first.findViewById(R.id.btn_Signin).performClick();
        assertEquals(pkg + "LoginActivity", shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Idling between the clicks runs what the first click posted, including the re-enabling of
        // debounced clicks, so the second click is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        first.findViewById(R.id.btn_Signup).performClick();
        assertEquals(pkg + "RegisterActivity", shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        assertNotNull(open(pkg + "TestMainActivity").findViewById(android.R.id.content));
        android.app.Activity confirm = open(pkg + "RegisterConfirm");
        // Back on RegisterConfirm is expected to leave the screen open.
        confirm.onBackPressed();
        assertFalse(confirm.isFinishing());

        // These four screens share the toolbar title and back button ids, so one loop checks them
        // all.
        for (String name : new String[]{"HistoryActivity", "FoodActivity", "SportActivity", "ShopingActivity"}) {
            android.app.Activity screen = open(pkg + name);
            assertNotNull(name, screen.findViewById(R.id.toolBarTitle));
            screen.findViewById(R.id.btn_back).performClick();
            assertTrue(name, screen.isFinishing());
        }
    }

    /**
     * Loads an activity class by its fully qualified name and builds it through setup; an unknown
     * name fails the test instead of throwing ClassNotFoundException.
     */
    private android.app.Activity open(String name) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) Class.forName(name);
            return Robolectric.buildActivity(type).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

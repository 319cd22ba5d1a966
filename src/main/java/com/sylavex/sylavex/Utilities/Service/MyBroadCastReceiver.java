/*
 * Handles alarm broadcasts and the two notification-button broadcasts for MyService. Every
 * broadcast copies its extras into static fields that MyService reads later, then briefly wakes
 * the screen. When "k" is true it starts MyService and schedules the next weekly alarm, unless
 * today equals dateUntil. The dismiss and cancel actions are forwarded to MyService, and its
 * player is stopped.
 */
package com.sylavex.sylavex.Utilities.Service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.alarm.AlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyBroadCastReceiver extends BroadcastReceiver {
    /**
     * Each broadcast overwrites these, dismiss broadcasts included; those carry none of these
     * extras and so reset pendingId to 0 and taskTitle to null.
     */
    public static int pendingId, weekNum, hour, minute;
    public static String taskTitle,dateUntil;
    public static boolean vibrationState, ringState;
    public AlarmScheduler alarmScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean k = intent.getBooleanExtra("k", false);
        pendingId = intent.getIntExtra("PendingId", 0);
        taskTitle= intent.getStringExtra("TitleTask");
        vibrationState= intent.getBooleanExtra("VibrationState",false);
        ringState= intent.getBooleanExtra("RingState",false);
        hour= intent.getIntExtra("hour",0);
        minute= intent.getIntExtra("min",0);
        weekNum=intent.getIntExtra("weekNum",0);
        dateUntil= intent.getStringExtra("dateUntil");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
        // keeps it on briefly after release, so an immediate release still lights the screen.
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE |
                        PowerManager.FULL_WAKE_LOCK, "tag");
        //Acquire the lock
        wl.acquire();
        //Release the lock
        wl.release();

        if (k) {
            Intent serviceIntent = new Intent(context, MyService.class);
            context.startService(serviceIntent);


            if (alarmScheduler == null)
                alarmScheduler = new AlarmScheduler(context);

            new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = null;
            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            // nowDate uses the yyyy/MM/dd pattern with an English locale, so dateUntil must use
            // the same pattern for the check below to match.
            String nowDate = simpleDateFormat.format(cal.getTime());

            // Schedule the next weekly alarm unless today is the last day
            if (!nowDate.equals(dateUntil)) {
                // The next alarm gets pendingId + 10 as its id, so 3 becomes 13, and it keeps this
                // broadcast's title, time, week number and sound flags.
                alarmScheduler.scheduleWeeklyOnce(dateUntil, hour, minute, pendingId + 10, weekNum, taskTitle,vibrationState,ringState,context);

            }

        }

        if (intent.getAction() != null) {
            if (intent.getAction().equals("action_dismiss_notification")) {
                Intent i2 = new Intent(context, MyService.class);
                i2.putExtra("action_dismiss_notification", "action_dismiss_notification");
                i2.setAction("action_dismiss_notification");
                context.startService(i2);
                // startService only queues the intent, so the player stopped here is the one
                // started by an earlier alarm.
                if (MyService.player != null) {
                    MyService.player.stop();
                    MyService.player.reset();
                }
            }

            if (intent.getAction().equals("notification_cancelled")) {
                Intent i3 = new Intent(context, MyService.class);
                i3.setAction("notification_cancelled");

                context.startService(i3);
                if (MyService.player != null) {
                    MyService.player.stop();
                    MyService.player.reset();
                }

            }


        }
    }
}

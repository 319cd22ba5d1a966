/*
 * Handles one-shot checklist alarms and their notification buttons for MyService2. Each broadcast
 * stores its extras in static fields that MyService2 reads later, opens the Room database and
 * briefly wakes the screen. When "k" is true it starts MyService2 and deletes a checklist row tied
 * to the alarm id. Dismiss and cancel actions are forwarded to MyService2 and stop its player. No
 * follow-up alarm is scheduled.
 */
package com.sylavex.sylavex.Utilities.Service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;

public class MyBroadCastReceiver2 extends BroadcastReceiver {
    /**
     * MyService2 reads these when it handles its intent, so they hold the latest broadcast's
     * extras; a dismiss broadcast has none and resets pendingId to 0.
     */
    public static int pendingId;
    public static String taskTitle;
    public static boolean vibrationState, ringState;
    public MyDbManager dbManager;
    @Override
    public void onReceive(Context context, Intent intent) {

        boolean k = intent.getBooleanExtra("k", false);
        pendingId = intent.getIntExtra("PendingId", 0);
        taskTitle= intent.getStringExtra("TitleTask");
        vibrationState= intent.getBooleanExtra("VibrationState",false);
        ringState= intent.getBooleanExtra("RingState",false);

        // Builds a database handle on each broadcast; main-thread queries are allowed and a
        // schema change recreates the database.
        RoomDatabase.Builder<MyDbManager> dbBuilder = Room.databaseBuilder(context, MyDbManager.class, "my_db");
        dbBuilder.allowMainThreadQueries();
        dbBuilder.fallbackToDestructiveMigration();
        dbManager = dbBuilder.build();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Taking and releasing at once still wakes the screen, because ACQUIRE_CAUSES_WAKEUP acts
        // on acquire and ON_AFTER_RELEASE keeps the screen on briefly afterwards.
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE |
                        PowerManager.FULL_WAKE_LOCK, "tag");
        //Acquire the lock
        wl.acquire();
        //Release the lock
        wl.release();

        if (k) {
            Intent serviceIntent = new Intent(context, MyService2.class);
            context.startService(serviceIntent);
            TasksChecklistSelectedMultiDeleteModel model =new TasksChecklistSelectedMultiDeleteModel();
            // The alarm id is passed as a string, and the value countByAlarmId returns for it
            // becomes the id of the row handed to deleteChecklistItem.
            model.setId(dbManager.getDao().countByAlarmId(String.valueOf(pendingId)));
            dbManager.getDao().deleteChecklistItem(model);
        }

        if (intent.getAction() != null) {
            if (intent.getAction().equals("action_dismiss_notification")) {
                Intent i2 = new Intent(context, MyService2.class);
                i2.putExtra("action_dismiss_notification", "action_dismiss_notification");
                i2.setAction("action_dismiss_notification");
                context.startService(i2);
                // The service start above is only queued, so this stops the player left by the
                // earlier alarm.
                if (MyService2.player != null) {
                    MyService2.player.stop();
                    MyService2.player.reset();
                }
            }

            if (intent.getAction().equals("notification_cancelled")) {
                Intent i3 = new Intent(context, MyService2.class);
                i3.setAction("notification_cancelled");

                context.startService(i3);
                if (MyService2.player != null) {
                    MyService2.player.stop();
                    MyService2.player.reset();
                }

            }


        }
    }
}

/*
 * Posts one "New Motivation" notification each time WorkManager runs this worker, and always
 * reports success. doWork builds the notification and attaches a tap action that opens
 * MainActivity. On Android 8 and later it makes sure the channel exists, then posts under id 0. No
 * input data is read, so every run produces the same notification.
 */
package com.sylavex.sylavex.Utilities.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.R;

public class MotivationWorker extends Worker {
    /**
     * Set inside doWork from the system service; it carries nothing between runs.
     */
    public NotificationManager notificationManager;

    public MotivationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        // This channel id matches channelId below, so the builder and the created channel name the
        // same channel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel_motivation");
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag on every PendingIntent, so this branch
        // adds FLAG_IMMUTABLE; older versions take 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        }
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("You Have a " + " Motivation");


        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("New Motivation");

        // 0 is the default priority level, used on Android 7.1 and earlier; the channel importance
        // below governs newer versions.
        mBuilder.setPriority(0);

        mBuilder.setStyle(bigText);
        notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "notification_channel_motivation";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "com.sylavex.sylavex",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(channelId);
        }

        if (notificationManager != null) {
            // MyService and MyService2 also post their alarm notifications under id 0, so
            // whichever is posted last replaces the other.
            notificationManager.notify(0, mBuilder.build());
        }
        return ListenableWorker.Result.success();
    }
}

/*
 * Runs the same alarm flow as MyService, but for MyBroadCastReceiver2, reading that receiver's
 * static title, sound flags and pendingId. An intent with no action, as sent for a new alarm,
 * vibrates if set, rings, and posts a notification under id 0. A notification_cancelled or
 * action_dismiss_notification action only replaces the player, skips ringing and posting, then
 * stops the service and cancels the notification. The dismiss button and delete handler broadcast
 * back to MyBroadCastReceiver2, which forwards those actions here.
 */
package com.sylavex.sylavex.Utilities.Service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.R;

public class MyService2 extends IntentService {
    /**
     * Static so MyBroadCastReceiver2 can stop and reset it; each intent releases the previous
     * player before creating the next.
     */
    public static MediaPlayer player;
    public NotificationManager notificationManager;

    public MyService2() {
        super("MyService2");
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (MyBroadCastReceiver2.vibrationState) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(1000);
                }
            }

            String action = intent.getAction();
            // The test uses contains rather than equals, so any action that includes either name
            // counts as dismissing; the receiver forwards "action_dismiss_notification", which
            // gives true.
            boolean dismissing = action != null && (action.contains("notification_cancelled")
                    || action.contains("action_dismiss_notification"));

            if (player != null) {
                // Releasing frees the old player's native resources before the reference is
                // overwritten; without it each alarm would leave a player allocated.
                player.release();
            }
            player = MediaPlayer.create(this, Settings.System.DEFAULT_ALARM_ALERT_URI);

            // MediaPlayer.create returns null when the tone cannot be prepared, so the null check
            // keeps start from throwing.
            if (MyBroadCastReceiver2.ringState && player != null && !dismissing)
                player.start();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "notify_001");
            Intent ii = new Intent(this, MainActivity.class);
            ii.setAction("notification_cancelled");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, ii, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, ii, 0);
            }

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(MyBroadCastReceiver2.taskTitle);
            bigText.setBigContentTitle(getString(R.string.text_subTitle_alarm));

            mBuilder.setContentIntent(pendingIntent);

            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(MyBroadCastReceiver2.taskTitle);
            mBuilder.setContentText(getString(R.string.text_subTitle_alarm));
            mBuilder.setPriority(2);

            mBuilder.setStyle(bigText);

            mBuilder.setAutoCancel(true);

            Intent intent1 = new Intent(MyService2.this, MyBroadCastReceiver2.class);
            intent1.setAction("notification_cancelled");
            PendingIntent pendingIntentCancelled;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Both broadcast PendingIntents use request code 0; their different actions keep
                // them as separate PendingIntents.
                pendingIntentCancelled = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntentCancelled = PendingIntent.getBroadcast(this, 0, intent1, 0);

            }
            mBuilder.setDeleteIntent(pendingIntentCancelled);
            String title = getString(R.string.dismiss);

            Intent i2 = new Intent(this, MyBroadCastReceiver2.class);
            i2.setAction("action_dismiss_notification");
            i2.putExtra("action_dismiss_notification", "action_dismiss_notification");
            PendingIntent pendingIntent2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent2 = PendingIntent.getBroadcast(this, 0, i2, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent2 = PendingIntent.getBroadcast(this, 0, i2, 0);
            }
            mBuilder.addAction(R.drawable.ic_baseline_close, title, pendingIntent2);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // MyService uses the same channel id and name, so both services share one channel,
                // whichever creates it first.
                String channelId = "Your_channel_id";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(channelId);
            }

            // Skipping notify while dismissing keeps a dismiss from re-posting the alarm it is
            // removing.
            if (notificationManager != null && !dismissing) {
                notificationManager.notify(0, mBuilder.build());
            }

            // These checks run after the notification has been built for this intent.
            if (intent.getAction() != null) {

                if (intent.getAction().contains("notification_cancelled")) {
                    stopSelf();
                    if (notificationManager != null) {
                        // Worked case: the dismiss broadcast had no PendingId extra, so the
                        // receiver stored 0, and this removes the notification posted earlier
                        // under id 0.
                        notificationManager.cancel(MyBroadCastReceiver2.pendingId);
                    }
                }

                if (intent.getAction().contains("action_dismiss_notification")) {
                    stopSelf();
                    if (notificationManager != null) {
                        notificationManager.cancel(MyBroadCastReceiver2.pendingId);

                    }
                }

            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

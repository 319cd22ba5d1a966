/*
 * Rings, vibrates and posts the alarm notification for MyBroadCastReceiver, reading the title,
 * sound flags and id from that receiver's static fields. Every intent runs the full path,
 * including a dismiss or cancel forwarded by the receiver: optional vibration, a new alarm-tone
 * player, and a notification under id 0. That notification has a dismiss button and a delete
 * handler, and both broadcast back to the receiver. After posting, a cancel or dismiss action
 * stops the service and cancels the notification whose id equals the stored pendingId.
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

public class MyService extends IntentService {
    /**
     * Static so MyBroadCastReceiver can stop and reset it from the button broadcasts; each intent
     * replaces it with a new player.
     */
    public static MediaPlayer player;
    public NotificationManager notificationManager;

    public MyService() {
        super("MyService");
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (MyBroadCastReceiver.vibrationState) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(1000);
                }
            }

            // Uses the device's default alarm tone; the player only plays if the last broadcast
            // set ringState.
            player = MediaPlayer.create(this, Settings.System.DEFAULT_ALARM_ALERT_URI);

            if (MyBroadCastReceiver.ringState)
                player.start();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "notify_001");
            // A tap opens MainActivity with action notification_cancelled; that action goes to the
            // activity, not back to this service.
            Intent ii = new Intent(this, MainActivity.class);
            ii.setAction("notification_cancelled");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, ii, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, ii, 0);
            }

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(MyBroadCastReceiver.taskTitle);
            bigText.setBigContentTitle(getString(R.string.text_subTitle_alarm));

            mBuilder.setContentIntent(pendingIntent);

            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(MyBroadCastReceiver.taskTitle);
            mBuilder.setContentText(getString(R.string.text_subTitle_alarm));
            // 2 is the maximum priority level, used on Android 7.1 and earlier; the channel
            // importance governs newer versions.
            mBuilder.setPriority(2);

            mBuilder.setStyle(bigText);

            mBuilder.setAutoCancel(true);

            Intent intent1 = new Intent(MyService.this, MyBroadCastReceiver.class);
            intent1.setAction("notification_cancelled");
            PendingIntent pendingIntentCancelled;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The delete intent and the dismiss action share request code 0 but carry
                // different actions, so the system keeps them as two separate PendingIntents.
                pendingIntentCancelled = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntentCancelled = PendingIntent.getBroadcast(this, 0, intent1, 0);

            }
            mBuilder.setDeleteIntent(pendingIntentCancelled);
            String title = getString(R.string.dismiss);

            Intent i2 = new Intent(this, MyBroadCastReceiver.class);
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

                // createNotificationChannel with an existing id updates only its name, so calling
                // it on every intent still yields one channel.
                String channelId = "Your_channel_id";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(channelId);
            }

            if (notificationManager != null) {
                notificationManager.notify(0, mBuilder.build());
            }

            if (intent.getAction() != null) {

                if (intent.getAction().contains("notification_cancelled")) {
                    stopSelf();
                    if (notificationManager != null) {
                        // Worked case: a dismiss broadcast carries no PendingId extra, so the
                        // receiver stored 0, and this cancels the id-0 notification posted just
                        // above.
                        notificationManager.cancel(MyBroadCastReceiver.pendingId);
                    }
                }

                if (intent.getAction().contains("action_dismiss_notification")) {
                    stopSelf();
                    if (notificationManager != null) {
                        notificationManager.cancel(MyBroadCastReceiver.pendingId);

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

/*
 * Posts a local notification that opens the main screen when tapped.
 */
package com.zenvetec.matkafuns;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {

    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage, String click, String type, String id){
        // The channel is referenced by this id only; it is not created in this method.
        String CHANNEL_ID = "gama567";

        Intent intent = new Intent(con, ZENVETECMain_Screen.class);

        // NEW_TASK is needed because the intent is started through a PendingIntent from outside an
        // activity, and with CLEAR_TASK the main screen becomes the only activity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // With request code 0 and the same intent each time, later calls match the same
        // PendingIntent, and FLAG_IMMUTABLE stops whoever fires it from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                con, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The vibrate pattern {0, 500} means no delay, then 500 ms of vibration; auto-cancel
        // removes the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(con, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(con.getResources(), R.drawable.logo))
                .setContentText(body)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0L, 500L})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(con);

        // Without the notification permission nothing is posted
        if (ActivityCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The fixed id 1 means each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(1, builder.build());
    }
}

/*
 * Posts message notifications on one channel. setNotificationChannel creates that channel on
 * Android 8 and later, where a notification posted to a missing channel is not shown, so it has to
 * run before show. show builds a notification that opens the target activity when tapped and
 * clears itself.
 */
package com.dradefen.mature.cougar.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.AppConfig;

/**
 * Message notifications on one channel; tapping one opens the given activity.
 */
public class LinNotify {
    private static final String CHANNEL_ID = "cougar_message";
    /**
     * Counter for notification ids; each show uses the next value, so earlier notifications stay
     * instead of being replaced.
     */
    private static int notifyId = 0;

    public static void setNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, AppConfig.APP_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            getManager(context).createNotificationChannel(channel);
        }
    }

    public static void show(Context context, String title, String msg, Class<?> target) {
        Intent intent = new Intent(context, target);
        // NEW_TASK lets the intent start from a non-activity context; CLEAR_TOP brings an open
        // instance of the target forward by closing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        getManager(context).notify(++notifyId, builder.build());
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

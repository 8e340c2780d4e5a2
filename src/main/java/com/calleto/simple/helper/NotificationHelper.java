/*
 * Posts system notifications on a single channel and removes the location-disabled one. display
 * shows a message that opens the caller's PendingIntent, and displayLocationDisabled shows one
 * that opens MenuActivity. removeLocationDisableNotification cancels that notification by the same
 * id and clears the stored location-prompt flag. Each display method uses its own fixed id, so a
 * new call replaces the notification it posted before instead of adding another.
 */
package com.calleto.simple.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.calleto.simple.R;
import com.calleto.simple.uis.menu.MenuActivity;

public class NotificationHelper {

    public static void display(Context context, String title, String body, PendingIntent pushIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the system service nothing is posted.
        if (notificationManager == null) return;

        // From Android O a notification must name an existing channel; creating one that already
        // exists leaves its importance as the user set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("sp_channel_id",
                    "sp_chanel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sp_channel_id");
        try {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // Expanded text is set only for bodies longer than 20 characters; shorter ones post
            // with an empty big-text style.
            if (body.length() > 20) {
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.bigText(body);
            }

            builder.setAutoCancel(true);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_simple_app);
            builder.setColor(ContextCompat.getColor(context, R.color.blue));
            // setDefaults replaces the earlier DEFAULT_ALL, so only default lights remain, and
            // vibration comes from the explicit pattern.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setContentTitle(title);
            builder.setContentText(body);
            // Alternates wait and vibrate durations in milliseconds, starting with a 200 ms wait.
            long[] pattern = {200, 100, 200, 100};
            builder.setVibrate(pattern);
            builder.setContentIntent(pushIntent);
            builder.setStyle(bigTextStyle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        notificationManager.notify(5188, builder.build());
    }

    public static void displayLocationDisabled(Context context, String title, String body) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("sp_channel_id",
                    "sp_chanel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sp_channel_id");
        try {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            if (body.length() > 20) {
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.bigText(body);
            }

            Intent notificationIntent = new Intent(context, MenuActivity.class);
            // Tapping opens MenuActivity, with request code 0 and no flags.
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            builder.setAutoCancel(true);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_simple_app);
            builder.setColor(ContextCompat.getColor(context, R.color.blue));
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setContentTitle(title);
            builder.setContentText(body);
            long[] pattern = {200, 100, 200, 100};
            builder.setVibrate(pattern);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notificationManager.notify(54321, builder.build());
    }

    public static void removeLocationDisableNotification(Context context) {
        // Clears the viewed flag before cancelling the notification posted by
        // displayLocationDisabled under the same id.
        PreferenceUtils.setLocationPromptViewed(context, false);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(54321);
    }

}

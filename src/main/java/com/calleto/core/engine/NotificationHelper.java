/*
 * Builds the persistent notification that keeps TrackService in the foreground, then calls
 * startForeground with it. The notification has one action whose PendingIntent starts TrackService
 * with command 0, the stop command. CompatNotifier builds it with NotificationCompat and no
 * channel, for Android N and lower. OreoNotifier first registers a channel and then builds a
 * platform Notification bound to it. Both use id 124151, so whichever one runs replaces the
 * notification the other posted.
 */
package com.calleto.core.engine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.calleto.simple.R;

public class NotificationHelper {

    private static String contentText(Service service) {
        return service.getString(R.string.notification_text_content);
    }

    private static String stopActionText(Service service) {
        return service.getString(R.string.notification_stop_action_text);
    }

    private static String contentTitle(Service service) {
        return service.getString(R.string.notification_text_title);
    }

    /**
     * Uses request code 124151 and flags 0, so a repeated call with an equal intent returns the
     * existing PendingIntent rather than a new one. Command 0 makes TrackService run stopTracking
     * when the action is tapped.
     */
    private static PendingIntent stopPendingIntent(Service service) {
        ServiceIntentBuilder builder = new ServiceIntentBuilder(service);
        builder.setCommand(0);
        Intent intent = builder.build();
        return PendingIntent.getService(service, 124151, intent, 0);
    }

    public NotificationHelper() {
    }

    public static class CompatNotifier {

        public static void createNotification(Service service) {
            PendingIntent stopPendingIntent = stopPendingIntent(service);
            NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                    R.drawable.ic_simple_app, stopActionText(service), stopPendingIntent).build();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
            builder.setContentTitle(NotificationHelper.contentTitle(service));
            builder.setContentText(NotificationHelper.contentText(service));
            builder.setSmallIcon(R.drawable.ic_simple_app);
            builder.addAction(action);
            builder.setStyle(new NotificationCompat.BigTextStyle());
            Notification notification = builder.build();
            // This is called on the service itself. On Android O and later it must follow soon
            // after startForegroundService, and TrackService.startTracking takes care of that.
            service.startForeground(124151, notification);
        }

    }

    public static class OreoNotifier {
        public OreoNotifier() {
        }

        private static Notification buildNotification(Service service, String channelName) {
            PendingIntent stopPendingIntent = stopPendingIntent(service);
            Notification.Action action = (new Notification.Action.Builder(R.drawable.ic_simple_app, stopActionText(service), stopPendingIntent)).build();
            return (new Notification.Builder(service, channelName)).setContentTitle(NotificationHelper.contentTitle(service)).setContentText(NotificationHelper.contentText(service)).setSmallIcon(R.drawable.ic_simple_app).setActions(action).setStyle(new Notification.BigTextStyle()).build();
        }

        /**
         * Creating a channel with an id that already exists does not add a second channel, so this
         * can run on every start without piling up channels.
         */
        private static String createChannel(Service service) {
            String channelId = "80989349151928374";
            NotificationManager manager = (NotificationManager) service.getSystemService("notification");
            NotificationChannel channel = new NotificationChannel(channelId, "Playback channel", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            return channelId;
        }

        public static void createNotification(Service service) {
            String channelName = createChannel(service);
            Notification notification = buildNotification(service, channelName);
            service.startForeground(124151, notification);
        }
    }
}

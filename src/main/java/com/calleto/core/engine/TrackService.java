/*
 * Controlled by intents from ServiceIntentBuilder. Command 1 puts the service in the foreground
 * with the stop notification and starts a once-per-second tick. Command 0 removes the
 * notification, stops the service and shuts the tick down. If started is false, startTracking
 * first re-sends command 1 to itself through startService or startForegroundService and returns,
 * and the second delivery does the work. onStartCommand sets started before dispatching the
 * command.
 */
package com.calleto.core.engine;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.calleto.core.engine.util.AppLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TrackService extends Service {

    public static final TimeUnit TICK_UNIT = TimeUnit.SECONDS;
    /**
     * LocalBinder has no members, so a bound client gets only a handle and no access to the
     * service.
     */
    private final IBinder binder = new LocalBinder();
    private Handler handler;
    private ScheduledExecutorService executor;
    /**
     * Set true by onStartCommand for every non-null intent and cleared by stopTracking.
     */
    private boolean started;

    /**
     * Posting the notification here meets the startForeground requirement that follows
     * startForegroundService on Android O and later.
     */
    private void startTracking() {
        AppLog.addLog("TrackService: commandStart!" + started);
        if (!started) {
            // Start the service AND call this method again!
            moveToStartedState();
            return;
        } else {
            if (isPreAndroidO()) {
                NotificationHelper.CompatNotifier.createNotification(this);
            } else {
                NotificationHelper.OreoNotifier.createNotification(this);
            }
        }
        // The executor is created only once, so repeated start commands do not add more ticks.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    pingHandler();
                }
            };
            // The first tick runs right away, and each later one starts 1 s after the previous
            // finishes.
            executor.scheduleWithFixedDelay(runnable, 0, 1, TICK_UNIT);
        }
    }

    /**
     * Exceptions are swallowed, so a failing start or stop does not crash the service. Ids other
     * than 0 and 1 are ignored.
     */
    private void handleCommand(final int commandId) {
        AppLog.addLog("TrackService:Command=" + commandId);

        // 1 starts tracking, 0 stops it
        switch (commandId) {
            case 1:
                try {
                    startTracking();
                } catch (Exception e) {
                }
                break;
            case 0:
                try {
                    stopTracking();
                } catch (Exception e) {
                }
        }
    }

    /**
     * One intent can carry both a command and a message; the command is handled first.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (ServiceIntentBuilder.containsCommand(intent)) {
                int command = ServiceIntentBuilder.getCommand(intent);
                handleCommand(command);
            }

            if (ServiceIntentBuilder.containsMessage(intent)) {
                handleMessage(ServiceIntentBuilder.getMessage(intent));
            }
        }
    }

    private void handleMessage(String message) {
        try {
            String msg = String.format("doMessage: message from client: '%s'", message);
        } catch (Exception e) {
        }

    }

    /**
     * stopForeground(true) also removes the notification. shutdown lets a running tick finish, and
     * clearing the field lets the next start create a new executor.
     */
    private void stopTracking() {
        this.stopForeground(true);
        this.stopSelf();
        this.started = false;
        if (this.executor != null) {
            this.executor.shutdown();
        }
        executor = null;
        AppLog.addLog("TrackService:CommandStop");
    }

    private void moveToStartedState() {
        ServiceIntentBuilder builder = new ServiceIntentBuilder(this);
        builder.setCommand(1);
        Intent intent = builder.build();

        if (isPreAndroidO()) {
            AppLog.addLog("TrackService: moveToStartedState: Running on Android N or lower - startService(intent)!");
            this.startService(intent);
        } else {
            this.startForegroundService(intent);

            AppLog.addLog("TrackService: moveToStartedState: Running on Android O - startForegroundService(intent)!");
        }

    }

    /**
     * Runs on the executor thread and posts an empty task to the handler made in onCreate, so each
     * tick reaches the thread that created the service.
     */
    private void pingHandler() {
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                    }
                }
        );
    }

    public static boolean isPreAndroidO() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    public TrackService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new Handler();
        AppLog.addLog("TrackService: onCreate!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            this.executor.shutdownNow();
        }
        AppLog.addLog("TrackService: onDestroy!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean hasCommand = ServiceIntentBuilder.containsCommand(intent);
            String msg = String.format(
                    "onStartCommand: Service in [%s] state. commandId: [%s]. startId: [%d]",
                    this.started ? "STARTED" : "NOT STARTED",
                    hasCommand ? ServiceIntentBuilder.getCommand(intent) : "N/A", startId
            );
            this.started = true;
            handleIntent(intent);
            AppLog.addLog(new StringBuilder().append("TrackService:").append(String.format(
                    "onStartCommand: Service in [%s] state. commandId: [%s]. startId: [%d]",
                    this.started ? "STARTED" : "NOT STARTED",
                    hasCommand ? ServiceIntentBuilder.getCommand(intent) : "N/A", startId
            )).toString());
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

    }
}

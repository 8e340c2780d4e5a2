/*
 * Keeps a process-wide in-memory list of the most recent log entries, capped at 500, and passes
 * each new entry to one optional listener.
 */
package com.calleto.core.engine.util;

import com.calleto.core.engine.data.LogEntry;

import java.util.ArrayList;

public class AppLog {

    public static ArrayList<LogEntry> logs = new ArrayList<>();
    public static LogListener listener;
    public static boolean enabled = true;

    private static long maxLogSize = 500;

    public static void addLog(String msg) {
        if (!enabled) {
            return;
        }
        LogEntry newLog = new LogEntry(msg);
        logs.add(newLog);
        if (listener != null) {
            listener.onNewLog(newLog);
        }

        // Trimming happens after the add and the notification: the 501st entry causes the oldest
        // to be dropped, leaving 500.
        if (logs.size() > maxLogSize) {
            logs.remove(0);
        }
    }

    public static void clearLog() {
        logs.clear();
    }
}

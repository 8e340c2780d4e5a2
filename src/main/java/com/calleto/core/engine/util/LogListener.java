/*
 * Receives each LogEntry as AppLog records it, once registered as AppLog's listener.
 */
package com.calleto.core.engine.util;

import com.calleto.core.engine.data.LogEntry;

public interface LogListener {
    void onNewLog(LogEntry entry);
}

/*
 * Holds one log message stamped with its creation time, printed as the bracketed timestamp on one
 * line and the message on the next.
 */
package com.calleto.core.engine.data;

import java.util.Date;

public class LogEntry {

    private String message ;
    private Date timestamp = new Date();

    public LogEntry(String msg){
        message = msg;
    }

    @Override
    public String toString() {

        return "[" + timestamp.toString() + "] " + "\n" + message + "\n";
    }
}

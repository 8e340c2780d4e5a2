/*
 * Classifies a drive as invalid, non-driving or driving; the numeric code given to each constant
 * is not stored.
 */
package com.calleto.core.engine.data;

public enum DriveType {
    INVALID(0),
    NON_DRIVING(1),
    DRIVE(2);

    DriveType(int code) {}
}

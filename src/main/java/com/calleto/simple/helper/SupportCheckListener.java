/*
 * Declares five no-argument callbacks that every implementing listener must supply.
 */
package com.calleto.simple.helper;

public interface SupportCheckListener {
    void onNumberOfDayDown15();

    void onNumberOfDayDown5();

    void onNumberOfDayUp();

    void onNumberOfMonthUp();

    void onNumberOfMonthDown();

}

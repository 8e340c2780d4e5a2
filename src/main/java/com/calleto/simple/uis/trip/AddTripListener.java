/*
 * Callback with one method per trip category, business or personal.
 */
package com.calleto.simple.uis.trip;

public interface AddTripListener {

    void onAddBusinessTrip();

    void onAddPersonalTrip();
}

/*
 * Callbacks a trip list sends to its host: deleting a trip, swiping one to business or personal,
 * swipe states and swipe-tutorial steps, category taps and selection, and requests to add a
 * vehicle trip or edit a memo, which also receive the CardViewAdapter involved.
 */
package com.calleto.simple.uis.home.listener;

import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.uis.home.adapter.CardViewAdapter;

public interface HomeTripListener {

    void onTripDelete(Trip trip);

    void onSwipeBusiness(Trip trip);

    void onSwipePersonal(Trip trip);

    void onSwipeBusinessState();

    void onSwipePersonalState();

    void onSwipeCancelState();

    void onBusinessCategoryClick();

    void onPersonalCategoryClick();

    void onSwipeTutorialBusinessState();

    void onSwipeTutorialBusinessBegin();

    void onSwipeTutorialPersonalState();

    void onSwipeTutorialPersonalBegin();

    void onSwipeTutorialSelected();

    void onCategorySelected(boolean isShowed);

    void onNewVehicleTrip(CardViewAdapter postPersonalAdapter, Trip trip);

    void onEditMemoTrip(CardViewAdapter adapter, Trip trip);
}

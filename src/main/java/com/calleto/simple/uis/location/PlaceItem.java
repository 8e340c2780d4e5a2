/*
 * Holds a place's display name, which SearchLocationAdapter shows as row text and hands to its
 * item click listener.
 */
package com.calleto.simple.uis.location;

public class PlaceItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setMainText(String mainText) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(String placeId) {

    }

    public void setSecondaryText(String secondaryText) {

    }
}

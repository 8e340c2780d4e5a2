// Stands in for PlaceHolderView's SwipeDecor: the library is not in the registries this build
// reaches, and the app needs setSwipeDistToUnRestore, which no release has. All values are pixels
// (angle in degrees); SwipePlaceHolderView reads them.
package com.mindorks.placeholderview;

public class SwipeDecor {

    /** Vertical offset of each card under the top one. */
    int paddingTop;
    /** A card let go at least this far sideways stays there, its category to be chosen. */
    int swipeDistToUnRestore;
    /** A card dragged at least this far sideways reports the swipe-in or swipe-out state. */
    int swipeDistToDisplayMsg;
    /** Rotation of the top card when dragged by the whole width of the view. */
    float swipeMaxChangeAngle;
    /** How much smaller each card under the top one is drawn. */
    float relativeScale;

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setSwipeDistToUnRestore(int swipeDistToUnRestore) {
        this.swipeDistToUnRestore = swipeDistToUnRestore;
    }

    public void setSwipeDistToDisplayMsg(int swipeDistToDisplayMsg) {
        this.swipeDistToDisplayMsg = swipeDistToDisplayMsg;
    }

    public void setSwipeMaxChangeAngle(float swipeMaxChangeAngle) {
        this.swipeMaxChangeAngle = swipeMaxChangeAngle;
    }

    public void setRelativeScale(float relativeScale) {
        this.relativeScale = relativeScale;
    }
}

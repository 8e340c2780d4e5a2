// Stands in for PlaceHolderView's SwipeDirectionalViewBinder: the library is not in the registries
// this build reaches, and the app's generated binders need members no release has. The app shows
// no directional swipe view, so only the hooks its $DirectionalViewBinder classes override are here.
package com.mindorks.placeholderview;

import android.view.View;

public abstract class SwipeDirectionalViewBinder<T, F extends View, P, Q> extends SwipeViewBinder<T, F, P, Q> {

    public SwipeDirectionalViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipeInDirectional(SwipeDirection direction);

    protected abstract void bindSwipeOutDirectional(SwipeDirection direction);

    protected abstract void bindSwipingDirection(SwipeDirection direction);

    protected abstract void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent);
}

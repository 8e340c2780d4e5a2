// Stands in for PlaceHolderView's SwipeViewBinder: the library is not in the registries this build
// reaches, and the app's generated binders override bindSwipeInBegin, bindSwipeOutBegin and
// bindSwipeSelectState, which no release has. SwipePlaceHolderView says when each hook runs.
package com.mindorks.placeholderview;

import android.view.View;

/** Base of the generated "$SwipeViewBinder" classes: one card of a SwipePlaceHolderView. */
public abstract class SwipeViewBinder<T, F extends View, P, Q> extends ViewBinder<T, F> {

    /** The card's frame, made when the card first comes into the displayed stack. */
    SwipePlaceHolderView.FrameView frame;

    public SwipeViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    @SuppressWarnings("unchecked")
    void bindFrame(SwipePlaceHolderView.FrameView frame, int position) {
        this.frame = frame;
        bindView(frame, position);
        bindSwipeView((F) frame);
    }

    void head() {
        bindSwipeHead(getResolver());
    }

    void state(boolean in) {
        if (in) {
            bindSwipeInState();
        } else {
            bindSwipeOutState();
        }
    }

    void begin(boolean in) {
        if (in) {
            bindSwipeInBegin();
        } else {
            bindSwipeOutBegin();
        }
    }

    void swiped(boolean in) {
        if (in) {
            bindSwipeIn(getResolver());
        } else {
            bindSwipeOut(getResolver());
        }
    }

    protected abstract void bindSwipeView(F frame);

    protected abstract void bindSwipeHead(T resolver);

    protected abstract void bindSwipeIn(T resolver);

    protected abstract void bindSwipeOut(T resolver);

    protected abstract void bindSwipeInState();

    protected abstract void bindSwipeOutState();

    protected abstract void bindSwipeCancelState();

    protected abstract void bindSwipeInBegin();

    protected abstract void bindSwipeOutBegin();

    protected abstract void bindSwipeSelectState();
}

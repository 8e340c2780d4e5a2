// Stands in for PlaceHolderView's SwipePlaceHolderView: the library is not in the registries this
// build reaches, and the app calls cancelSwipeState and binder hooks that no release has. A stack
// of cards, one per resolver, whose top card is swiped in (right) or out (left).
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * While the top card is dragged, going past the decor's message distance reports the swipe-in or
 * swipe-out state, and coming back under it the cancel state. Letting go past the width or height
 * divided by its factor swipes the card (begin hook, then swipe-in or swipe-out); letting go past
 * the decor's un-restore distance leaves the card there (begin hook, then select state) until
 * doSwipe or cancelSwipeState; letting go nearer puts it back (cancel state, if one was reported).
 */
public class SwipePlaceHolderView extends FrameLayout {

    private final List<SwipeViewBinder<?, ?, ?, ?>> cards = new ArrayList<>();
    private final Deque<SwipeViewBinder<?, ?, ?, ?>> swiped = new ArrayDeque<>();
    private int displayViewCount = 20;
    private boolean undoEnabled;
    private float widthSwipeDistFactor = 3;
    private float heightSwipeDistFactor = 3;
    private SwipeDecor decor = new SwipeDecor();
    private SwipeViewBinder<?, ?, ?, ?> head;
    /** 1 or -1 while the swipe-in or swipe-out state is reported for the top card, else 0. */
    private int state;
    private float downX;
    private float downY;
    private float startX;
    private float startY;

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getBuilder() {
        return new Builder();
    }

    /** Adds a card for the resolver's "$SwipeViewBinder" under the others. */
    public void addView(Object resolver) {
        cards.add(ViewBinder.<SwipeViewBinder<?, ?, ?, ?>>forResolver(resolver, "$SwipeViewBinder"));
        showCards();
    }

    @Override
    public void removeAllViews() {
        for (SwipeViewBinder<?, ?, ?, ?> card : cards) {
            card.unbind();
        }
        for (SwipeViewBinder<?, ?, ?, ?> card : swiped) {
            card.unbind();
        }
        cards.clear();
        swiped.clear();
        head = null;
        state = 0;
        super.removeAllViews();
    }

    /** Swipes the top card in (true) or out (false). */
    public void doSwipe(boolean in) {
        if (!cards.isEmpty()) {
            swipe(in);
        }
    }

    /** Puts the top card back at rest and reports the cancel state. */
    public void cancelSwipeState() {
        if (!cards.isEmpty()) {
            state = 0;
            showCards();
            cards.get(0).bindSwipeCancelState();
        }
    }

    /** Puts the last swiped card back on top, when undo is enabled. */
    public void undoLastSwipe() {
        if (undoEnabled && !swiped.isEmpty()) {
            SwipeViewBinder<?, ?, ?, ?> card = swiped.pop();
            cards.add(0, card);
            super.addView(card.frame);
            showCards();
        }
    }

    private void swipe(boolean in) {
        SwipeViewBinder<?, ?, ?, ?> card = cards.remove(0);
        card.begin(in);
        removeView(card.frame);
        state = 0;
        if (undoEnabled) {
            swiped.push(card);
        }
        card.swiped(in);
        if (!undoEnabled) {
            card.unbind();
        }
        showCards();
    }

    /**
     * Binds the cards that come into the displayed stack, drops the ones pushed out of it, and
     * lays them out, the top card last (drawn on top).
     */
    private void showCards() {
        for (int i = 0; i < cards.size(); i++) {
            SwipeViewBinder<?, ?, ?, ?> card = cards.get(i);
            if (i >= displayViewCount) {
                if (card.frame != null) {
                    removeView(card.frame);
                }
                continue;
            }
            if (card.frame == null) {
                FrameView frame = new FrameView(getContext());
                LayoutInflater.from(getContext()).inflate(card.getLayoutId(), frame, true);
                card.bindFrame(frame, i);
            }
            if (card.frame.getParent() == null) {
                super.addView(card.frame, 0);
            }
            card.frame.setTranslationX(0);
            card.frame.setTranslationY(i * decor.paddingTop);
            card.frame.setRotation(0);
            card.frame.setScaleX(1 - i * decor.relativeScale);
            card.frame.setScaleY(1 - i * decor.relativeScale);
        }
        if (!cards.isEmpty() && cards.get(0) != head) {
            head = cards.get(0);
            head.head();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !cards.isEmpty()) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = cards.get(0).frame.getTranslationX();
            startY = cards.get(0).frame.getTranslationY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !cards.isEmpty()
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cards.isEmpty()) {
            return false;
        }
        float dx = startX + event.getRawX() - downX;
        float dy = startY + event.getRawY() - downY;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            drag(dx, dy);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            release(dx, dy);
        }
        return true;
    }

    private void drag(float dx, float dy) {
        SwipeViewBinder<?, ?, ?, ?> card = cards.get(0);
        card.frame.setTranslationX(dx);
        card.frame.setTranslationY(dy);
        card.frame.setRotation(decor.swipeMaxChangeAngle * dx / Math.max(getWidth(), 1));
        int now = Math.abs(dx) < decor.swipeDistToDisplayMsg ? 0 : dx > 0 ? 1 : -1;
        if (now != state) {
            state = now;
            if (now == 0) {
                card.bindSwipeCancelState();
            } else {
                card.state(now > 0);
            }
        }
    }

    private void release(float dx, float dy) {
        if (Math.abs(dx) >= getWidth() / widthSwipeDistFactor
                || Math.abs(dy) >= getHeight() / heightSwipeDistFactor) {
            swipe(dx > 0);
        } else if (Math.abs(dx) >= decor.swipeDistToUnRestore) {
            cards.get(0).begin(dx > 0);
            cards.get(0).bindSwipeSelectState();
        } else if (state != 0) {
            cancelSwipeState();
        } else {
            showCards();
        }
    }

    /** The frame each card's layout is inflated into. */
    public static class FrameView extends FrameLayout {

        public FrameView(Context context) {
            super(context);
        }
    }

    /** Only a type argument of the app's $SwipeViewBinder classes. */
    public static class SwipeOption {
    }

    public class Builder {

        public Builder setDisplayViewCount(int count) {
            displayViewCount = count;
            return this;
        }

        public Builder setIsUndoEnabled(boolean enabled) {
            undoEnabled = enabled;
            return this;
        }

        public Builder setWidthSwipeDistFactor(float factor) {
            widthSwipeDistFactor = factor;
            return this;
        }

        public Builder setHeightSwipeDistFactor(float factor) {
            heightSwipeDistFactor = factor;
            return this;
        }

        public Builder setSwipeDecor(SwipeDecor swipeDecor) {
            decor = swipeDecor;
            return this;
        }
    }
}

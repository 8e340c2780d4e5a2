/*
 * Binds a YearSummaryAdapter to the item_year layout as a card in a directional swipe stack.
 * bindViews looks up the layout's recycler view and text views and stores them in the adapter's
 * package-private fields. resolveView then calls onResolve, which fills those fields, so the views
 * must be bound before the adapter is resolved. bindClick sends taps on the email-report button to
 * onReportEmailClick, and unbind clears the stored views and detaches the resolver. The swipe,
 * touch and direction hooks are left empty, so swiping never reaches the adapter.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.calleto.simple.R;

@Keep
public class YearSummaryAdapter$DirectionalViewBinder extends SwipeDirectionalViewBinder<YearSummaryAdapter, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {

    /**
     * Each instance wraps one adapter and inflates R.layout.item_year for it, the same layout the
     * other binders in this package use, so all of them look up the same view ids.
     */
    public YearSummaryAdapter$DirectionalViewBinder(YearSummaryAdapter resolver) {
        super(resolver, R.layout.item_year, false);
    }

    @Override
    protected void bindViewPosition(final YearSummaryAdapter resolver, final int viewPosition) {
    }

    @Override
    protected void recycleView() {
        YearSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void resolveView(final YearSummaryAdapter resolver) {
        resolver.onResolve();
    }

    @Override
    protected void bindViews(final YearSummaryAdapter resolver, final SwipePlaceHolderView.FrameView swipeView) {
        // These assignments are the adapter's only source of views: onResolve calls setText or
        // setAdapter on each field without a null check, so every id below must exist in
        // item_year.
        resolver.recyclerView = (RecyclerView) swipeView.findViewById(R.id.recycler_view);
        resolver.txtYearEmail = (TextView) swipeView.findViewById(R.id.txt_year_email);
        resolver.txtEmail = (TextView) swipeView.findViewById(R.id.txt_email);
        resolver.txtLabel1 = (TextView) swipeView.findViewById(R.id.txt_label_1);
        resolver.txtLabel2 = (TextView) swipeView.findViewById(R.id.txt_label_2);
        resolver.txtLabel3 = (TextView) swipeView.findViewById(R.id.txt_label_3);
        resolver.txtLabel4 = (TextView) swipeView.findViewById(R.id.txt_label_4);
        resolver.txtLabel5 = (TextView) swipeView.findViewById(R.id.txt_label_5);
    }

    @Override
    protected void bindSwipeHead(final YearSummaryAdapter resolver) {
    }

    @Override
    protected void bindSwipeInBegin() {
    }

    @Override
    protected void bindSwipeInState() {
    }

    @Override
    protected void bindSwipeIn(final YearSummaryAdapter resolver) {
    }

    @Override
    protected void bindSwipeOutBegin() {
    }

    @Override
    protected void bindSwipeOutState() {
    }

    @Override
    protected void bindSwipeOut(final YearSummaryAdapter resolver) {
    }

    @Override
    protected void bindSwipeSelectState() {
    }

    @Override
    protected void bindSwipeCancelState() {
    }

    @Override
    protected void bindSwipeView(final SwipePlaceHolderView.FrameView swipeView) {
    }

    @Override
    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
    }

    @Override
    protected void bindSwipingDirection(SwipeDirection swipeDirection) {
    }

    @Override
    protected void bindSwipeInDirectional(SwipeDirection swipeDirection) {
    }

    @Override
    protected void bindSwipeOutDirectional(SwipeDirection swipeDirection) {
    }

    @Override
    protected void bindClick(final YearSummaryAdapter resolver, final SwipePlaceHolderView.FrameView swipeView) {
        // The listener holds the final resolver parameter directly rather than calling
        // getResolver, so clicks keep reaching that adapter even after unbind has set the binder's
        // resolver to null.
        swipeView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resolver.onReportEmailClick();
            }
        });
    }

    @Override
    protected void bindLongClick(final YearSummaryAdapter resolver, final SwipePlaceHolderView.FrameView swipeView) {
    }

    @Override
    protected void unbind() {
        YearSummaryAdapter resolver = getResolver();
        // Clearing happens only when a resolver is still attached and isNullable() is true;
        // otherwise the adapter keeps every view reference and the binder stays attached to it.
        if (resolver != null && isNullable()) {
            resolver.recyclerView = null;
            resolver.txtYearEmail = null;
            resolver.txtEmail = null;
            resolver.txtLabel1 = null;
            resolver.txtLabel2 = null;
            resolver.txtLabel3 = null;
            resolver.txtLabel4 = null;
            resolver.txtLabel5 = null;
            // Detaching the resolver comes after the fields are nulled, because getResolver is the
            // only handle this method has on the adapter.
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}

/*
 * Connects a MonthSummaryAdapter to a swipe-directional card in the PlaceHolderView library,
 * inflating R.layout.item_month for it. bindViews stores five card widgets in the adapter's
 * package-private fields, and bindClick sends three button taps to adapter methods. resolveView
 * then calls onResolve, which fills those same widgets, so the fields must already be bound when
 * it runs. unbind nulls the fields and detaches the adapter when the base class allows it. The
 * swipe, direction and touch hooks are empty, so swiping the card triggers nothing in the adapter.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.calleto.simple.R;

@Keep
public class MonthSummaryAdapter$DirectionalViewBinder extends SwipeDirectionalViewBinder<MonthSummaryAdapter, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {
    /**
     * Keeps the adapter as the resolver; every hook below reaches it through its parameter or
     * getResolver().
     */
    public MonthSummaryAdapter$DirectionalViewBinder(final MonthSummaryAdapter resolver) {
        super(resolver, R.layout.item_month, false);
    }

    @Override
    protected void bindSwipeInBegin() {
    }

    @Override
    protected void recycleView() {
        MonthSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void bindSwipeIn(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindSwipeOutState() {
    }

    @Override
    protected void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
    }

    @Override
    protected void bindClick(final MonthSummaryAdapter SwipeHead, SwipePlaceHolderView.FrameView mainView) {
        // btn_view_all_drives calls onEditTripClick, which opens the trip screen for the card's
        // month, while the other two buttons go through the adapter's listener.
        mainView.findViewById(R.id.btn_view_all_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onEditTripClick();
            }
        });
        // Forwards the summary's year and month to the listener.
        mainView.findViewById(R.id.btn_view_drives).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onViewDrives();
            }
        });
        // Hands the whole TripSummary to the listener so it can build the report.
        mainView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwipeHead.onEmailReport();
            }
        });
    }

    @Override
    protected void unbind() {
        MonthSummaryAdapter resolver = getResolver();
        boolean nullable = isNullable();
        // After a first unbind the resolver is already null, so a repeated call skips the clearing
        // instead of dereferencing null.
        if (resolver != null && nullable) {
            resolver.txtNumberMoneyEarned = null;
            resolver.txtNumberPotential = null;
            resolver.progressBar = null;
            resolver.txtMonthEmail = null;
            resolver.txtEmail = null;
            // Removes this binder's references to the adapter, which itself holds a Context.
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindSwipeInState() {
    }

    @Override
    protected void bindSwipeInDirectional(SwipeDirection direction) {
    }

    @Override
    protected void bindSwipeOutDirectional(SwipeDirection direction) {
    }

    @Override
    protected void bindSwipeOut(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindViews(MonthSummaryAdapter resolver, SwipePlaceHolderView.FrameView mainView) {
        // findViewById returns null for an id missing from item_month, and onResolve would then
        // fail when it calls setText on that field.
        resolver.txtNumberMoneyEarned  = mainView.findViewById(R.id.txt_number_dollar);
        resolver.txtNumberPotential  = mainView.findViewById(R.id.txt_number_potential);
        resolver.progressBar  = mainView.findViewById(R.id.progress_horizontal);
        resolver.txtMonthEmail  = mainView.findViewById(R.id.txt_month_email);
        resolver.txtEmail  = mainView.findViewById(R.id.txt_name_email);

    }

    @Override
    protected void bindViewPosition(MonthSummaryAdapter resolver, int position) {
    }

    @Override
    protected void bindLongClick(MonthSummaryAdapter resolver, SwipePlaceHolderView.FrameView mainView) {
    }

    @Override
    protected void resolveView(MonthSummaryAdapter resolver) {
        // onResolve writes straight into the fields set in bindViews, so they must already be
        // assigned when this runs.
        resolver.onResolve();
    }

    @Override
    protected void bindSwipeHead(MonthSummaryAdapter SwipeHead) {
    }

    @Override
    protected void bindSwipeCancelState() {
    }

    @Override
    protected void bindSwipingDirection(SwipeDirection direction) {
    }

    @Override
    protected void bindSwipeSelectState() {
    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView mainView) {
    }

    @Override
    protected void bindSwipeOutBegin() {
    }
}

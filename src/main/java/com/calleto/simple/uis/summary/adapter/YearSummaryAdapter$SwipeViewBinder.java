/*
 * Binds a YearSummaryAdapter to the item_year layout as a card in a plain, non-directional swipe
 * stack. View lookup, resolving and the email click follow the same sequence as the other binders:
 * the layout's views are stored in the adapter's fields, then onResolve fills them. This binder
 * has no touch or direction hooks, and every swipe state hook it overrides is empty. unbind nulls
 * the adapter's views and detaches the binder.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.calleto.simple.R;

@Keep
public class YearSummaryAdapter$SwipeViewBinder extends SwipeViewBinder<YearSummaryAdapter, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {

    public YearSummaryAdapter$SwipeViewBinder(YearSummaryAdapter resolver) {
        // The layout id is fixed, so every card made by this binder uses item_year no matter which
        // year's data the adapter holds.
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
        // Runs before resolveView needs the views: onResolve uses every one of these fields, and a
        // null field there would throw when text is set.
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
    protected void bindClick(final YearSummaryAdapter resolver, final SwipePlaceHolderView.FrameView swipeView) {
        // The click handler captures the resolver passed in, so each card's button reports the
        // year of its own adapter.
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
        // When isNullable() is false, the adapter keeps its views and the binder keeps its
        // resolver; only the true case releases both.
        if (resolver != null && isNullable()) {
            resolver.recyclerView = null;
            resolver.txtYearEmail = null;
            resolver.txtEmail = null;
            resolver.txtLabel1 = null;
            resolver.txtLabel2 = null;
            resolver.txtLabel3 = null;
            resolver.txtLabel4 = null;
            resolver.txtLabel5 = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}

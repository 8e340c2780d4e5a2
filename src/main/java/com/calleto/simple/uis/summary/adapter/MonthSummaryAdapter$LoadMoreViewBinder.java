/*
 * Extends the plain ViewBinder with the load-more callback and binds the adapter the same way;
 * bindLoadMore is empty, so load-more requests do nothing.
 */
package com.calleto.simple.uis.summary.adapter;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.LoadMoreCallbackBinder;

@Keep
public class MonthSummaryAdapter$LoadMoreViewBinder extends MonthSummaryAdapter$ViewBinder implements LoadMoreCallbackBinder<MonthSummaryAdapter> {
    public MonthSummaryAdapter$LoadMoreViewBinder(final MonthSummaryAdapter resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(MonthSummaryAdapter MonthSummaryAdapter) {
    }
}

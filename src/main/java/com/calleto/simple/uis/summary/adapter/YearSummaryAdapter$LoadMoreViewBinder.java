/*
 * Adds the load-more callback to the plain item binder and reuses that binder's layout, view
 * binding, click and unbind. bindLoadMore is empty, so the callback does nothing here.
 */
package com.calleto.simple.uis.summary.adapter;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.LoadMoreCallbackBinder;

@Keep
public class YearSummaryAdapter$LoadMoreViewBinder extends YearSummaryAdapter$ViewBinder implements LoadMoreCallbackBinder<YearSummaryAdapter> {

    public YearSummaryAdapter$LoadMoreViewBinder(YearSummaryAdapter resolver) {
        super(resolver);
    }

    @Override
    public void bindLoadMore(YearSummaryAdapter resolver) {
    }
}

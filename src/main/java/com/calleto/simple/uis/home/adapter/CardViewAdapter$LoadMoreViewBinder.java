/*
 * Reuses every binding of the plain card binder and adds the load-more callback contract. Its
 * bindLoadMore is empty, so reaching the end of the list asks nothing of the adapter.
 */
package com.calleto.simple.uis.home.adapter;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.LoadMoreCallbackBinder;

@Keep
public class CardViewAdapter$LoadMoreViewBinder extends CardViewAdapter$ViewBinder implements LoadMoreCallbackBinder<com.calleto.simple.uis.home.adapter.CardViewAdapter> {
    public CardViewAdapter$LoadMoreViewBinder(CardViewAdapter cardViewAdapter) {
        super(cardViewAdapter);
    }

    @Override
    public void bindLoadMore(CardViewAdapter cardViewAdapter) {
    }
}

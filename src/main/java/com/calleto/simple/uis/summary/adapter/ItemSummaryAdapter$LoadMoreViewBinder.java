/*
 * Reuses the plain ViewBinder's view binding and adds the load-more callback, whose bindLoadMore
 * is empty, so a load-more event changes nothing in the row.
 */
package com.calleto.simple.uis.summary.adapter;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.LoadMoreCallbackBinder;

@Keep
public class ItemSummaryAdapter$LoadMoreViewBinder extends ItemSummaryAdapter$ViewBinder implements LoadMoreCallbackBinder<ItemSummaryAdapter> {
  public ItemSummaryAdapter$LoadMoreViewBinder(ItemSummaryAdapter resolver) {
    super(resolver);
  }

  @Override
  public void bindLoadMore(final ItemSummaryAdapter resolver) {
  }
}

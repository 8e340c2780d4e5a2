/*
 * Binds an ItemSummaryAdapter to the item_summary layout inside a swipe frame, with no directional
 * callbacks. bindViews fills the adapter's seven view fields from the frame, and resolveView then
 * calls onResolve to write the summary into them. That order matters because onResolve uses the
 * fields without checks. All click, position and swipe callbacks are empty, so swiping leaves the
 * adapter untouched, and unbind clears the fields.
 */
package com.calleto.simple.uis.summary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.calleto.simple.R;

@Keep
public class ItemSummaryAdapter$SwipeViewBinder extends SwipeViewBinder<ItemSummaryAdapter, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {
  public ItemSummaryAdapter$SwipeViewBinder(ItemSummaryAdapter resolver) {
    super(resolver, R.layout.item_summary, false);
  }

  @Override
  protected void bindViews(ItemSummaryAdapter resolver, SwipePlaceHolderView.FrameView target) {
    // The casts assume the layout's widget types; a wrong type throws ClassCastException here
    // rather than later.
    resolver.txtNumberYear = (TextView) target.findViewById(R.id.txt_number_year);
    resolver.txtTitle = (TextView) target.findViewById(R.id.txt_title);
    resolver.txtDescription = (TextView) target.findViewById(R.id.txt_description);
    resolver.txtNumberDollar = (TextView) target.findViewById(R.id.txt_number_dollar);
    resolver.txtNumberPotential = (TextView) target.findViewById(R.id.txt_number_potential);
    resolver.layoutParent = target.findViewById(R.id.layout_parent);
    resolver.ivLock = (ImageView) target.findViewById(R.id.iv_lock);
  }

  /**
   * No click or long-click handler is installed.
   */
  @Override
  protected void bindClick(final ItemSummaryAdapter resolver, final SwipePlaceHolderView.FrameView target) {
  }

  @Override
  protected void bindLongClick(final ItemSummaryAdapter resolver, final SwipePlaceHolderView.FrameView target) {
  }

  @Override
  protected void bindViewPosition(final ItemSummaryAdapter resolver, final int viewPosition) {
  }

  @Override
  protected void bindSwipeIn(final ItemSummaryAdapter resolver) {
  }

  @Override
  protected void bindSwipeInBegin() {
  }

  @Override
  protected void bindSwipeInState() {
  }

  @Override
  protected void bindSwipeHead(final ItemSummaryAdapter resolver) {
  }

  /**
   * Swiping the card out does not notify the adapter.
   */
  @Override
  protected void bindSwipeOut(final ItemSummaryAdapter resolver) {
  }

  @Override
  protected void bindSwipeOutBegin() {
  }

  @Override
  protected void bindSwipeOutState() {
  }

  @Override
  protected void bindSwipeView(final SwipePlaceHolderView.FrameView swipeView) {
  }

  @Override
  protected void bindSwipeSelectState() {
  }

  @Override
  protected void bindSwipeCancelState() {
  }

  @Override
  protected void unbind() {
    ItemSummaryAdapter resolver = getResolver();
    boolean nullable = isNullable();
    // Clearing needs both an attached resolver and the nullable flag; when either is missing, the
    // adapter keeps its view references. The binder then drops its resolver and animation
    // resolver.
    if(resolver != null && nullable) {
      resolver.txtNumberYear = null;
      resolver.txtTitle = null;
      resolver.txtDescription = null;
      resolver.txtNumberDollar = null;
      resolver.txtNumberPotential = null;
      resolver.layoutParent = null;
      resolver.ivLock = null;
      setResolver(null);
      setAnimationResolver(null);
    }
  }

  @Override
  protected void resolveView(final ItemSummaryAdapter resolver) {
    // Fills the views from the adapter's TripSummary.
    resolver.onResolve();
  }

  @Override
  protected void recycleView() {
    ItemSummaryAdapter resolver = getResolver();
  }
}

/*
 * Binds an ItemSummaryAdapter to the item_summary layout inside a directional swipe frame.
 * bindViews copies seven views from the frame into the adapter's fields, and resolveView then
 * calls onResolve, which reads those fields to fill them, so bindViews must come first. Every
 * click, position and swipe callback here is empty, so swipes, touches and clicks never reach the
 * adapter. unbind detaches the views and the resolver.
 */
package com.calleto.simple.uis.summary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.calleto.simple.R;

@Keep
public class ItemSummaryAdapter$DirectionalViewBinder extends SwipeDirectionalViewBinder<ItemSummaryAdapter, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {
  public ItemSummaryAdapter$DirectionalViewBinder(ItemSummaryAdapter resolver) {
    super(resolver, R.layout.item_summary, false);
  }

  @Override
  protected void bindViews(ItemSummaryAdapter resolver, SwipePlaceHolderView.FrameView target) {
    // Each lookup is cast to its widget type; an id missing from the layout leaves the field null,
    // and onResolve would then fail on it.
    resolver.txtNumberYear = (TextView) target.findViewById(R.id.txt_number_year);
    resolver.txtTitle = (TextView) target.findViewById(R.id.txt_title);
    resolver.txtDescription = (TextView) target.findViewById(R.id.txt_description);
    resolver.txtNumberDollar = (TextView) target.findViewById(R.id.txt_number_dollar);
    resolver.txtNumberPotential = (TextView) target.findViewById(R.id.txt_number_potential);
    // Kept as a plain View because the adapter only changes its background.
    resolver.layoutParent = target.findViewById(R.id.layout_parent);
    resolver.ivLock = (ImageView) target.findViewById(R.id.iv_lock);
  }

  /**
   * Left empty, so no click listener is set on the frame.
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
   * The start and current touch coordinates are ignored.
   */
  @Override
  protected void bindSwipeTouch(final float xStart, final float yStart, final float xCurrent,
      final float yCurrent) {
  }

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
  protected void bindSwipingDirection(final SwipeDirection swipingDirection) {
  }

  @Override
  protected void bindSwipeInDirectional(final SwipeDirection swipingViewDirection) {
  }

  @Override
  protected void bindSwipeOutDirectional(final SwipeDirection swipingViewDirection) {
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
    // Fields are cleared only while a resolver is attached and the binder reports itself nullable;
    // otherwise the adapter keeps its views. After clearing, the resolver and the animation
    // resolver are detached as well.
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
    // Hands all data filling to the adapter, which relies on the fields set in bindViews.
    resolver.onResolve();
  }

  @Override
  protected void recycleView() {
    ItemSummaryAdapter resolver = getResolver();
  }
}

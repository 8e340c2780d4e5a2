/*
 * Binds an ItemSummaryAdapter to item_summary as an expandable row. bindViews fills the same seven
 * view fields as the other binders, and resolveView calls onResolve. Expand and collapse are
 * forwarded to onExpand and onCollapse, which change the row's look. A click on the toggle view
 * flips the state, and the parent position is copied into the adapter.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ExpandableViewBinder;
import com.calleto.simple.R;

@Keep
public class ItemSummaryAdapter$ExpandableViewBinder extends ExpandableViewBinder<ItemSummaryAdapter, View> {
  public ItemSummaryAdapter$ExpandableViewBinder(ItemSummaryAdapter resolver) {
    super(resolver, R.layout.item_summary, false, true, true);
  }

  @Override
  protected void bindViews(ItemSummaryAdapter resolver, View target) {
    resolver.txtNumberYear = (TextView) target.findViewById(R.id.txt_number_year);
    resolver.txtTitle = (TextView) target.findViewById(R.id.txt_title);
    resolver.txtDescription = (TextView) target.findViewById(R.id.txt_description);
    resolver.txtNumberDollar = (TextView) target.findViewById(R.id.txt_number_dollar);
    resolver.txtNumberPotential = (TextView) target.findViewById(R.id.txt_number_potential);
    resolver.layoutParent = target.findViewById(R.id.layout_parent);
    resolver.ivLock = (ImageView) target.findViewById(R.id.iv_lock);
  }

  @Override
  protected void bindClick(final ItemSummaryAdapter resolver, final View target) {
  }

  @Override
  protected void bindLongClick(final ItemSummaryAdapter resolver, final View target) {
  }

  @Override
  protected void bindViewPosition(final ItemSummaryAdapter resolver, final int viewPosition) {
  }

  @Override
  protected void bindExpand(final ItemSummaryAdapter resolver) {
    // onExpand checks its views for null, but onCollapse does not, so a collapse needs bindViews
    // to have run first.
    resolver.onExpand();
  }

  @Override
  protected void bindCollapse(final ItemSummaryAdapter resolver) {
    resolver.onCollapse();
  }

  @Override
  protected void bindToggle(final ItemSummaryAdapter resolver, final View expandOrColapseView) {
    expandOrColapseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The state is read at each click, so two clicks bring the row back to where it started.
        if (isExpanded()) {
          collapse();
        } else {
          expand();
        }
      }
    });
  }

  @Override
  protected void bindChildPosition(int childPosition) {
  }

  @Override
  protected void bindParentPosition(int parentPosition) {
    ItemSummaryAdapter resolver = (ItemSummaryAdapter) getResolver();
    // The position is stored in the adapter's parentPosition field as well as in the binder.
    resolver.parentPosition = parentPosition;
    setParentPosition(parentPosition);
  }

  @Deprecated
  @Override
  protected void bindAnimation(int expandAnimationType, int collapseAnimationType, View animationView) {
  }

  /**
   * Empty, so unlike the other binders this one never clears the adapter's view fields.
   */
  @Deprecated
  @Override
  protected void unbind() {
  }

  @Override
  protected void resolveView(final ItemSummaryAdapter resolver) {
    resolver.onResolve();
  }

  @Override
  protected void recycleView() {
    ItemSummaryAdapter resolver = getResolver();
  }
}

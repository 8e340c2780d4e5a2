/*
 * Binds an ItemSummaryAdapter to the item_summary layout as a plain list row. bindViews copies
 * seven views into the adapter's package-private fields, resolveView calls onResolve to write the
 * summary into them, and unbind clears them. The click and position callbacks are empty. The
 * load-more binder extends this class and inherits all of it.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ViewBinder;
import com.calleto.simple.R;

@Keep
public class ItemSummaryAdapter$ViewBinder extends ViewBinder<ItemSummaryAdapter, View> {
  public ItemSummaryAdapter$ViewBinder(ItemSummaryAdapter resolver) {
    super(resolver, R.layout.item_summary, false);
  }

  @Override
  protected void bindViews(ItemSummaryAdapter resolver, View target) {
    // Views are found by id in the inflated row, and the casts must match the layout's widget
    // types.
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
  protected void unbind() {
    ItemSummaryAdapter resolver = getResolver();
    boolean nullable = isNullable();
    // Nothing is cleared unless a resolver is attached and the binder is nullable; after clearing,
    // the resolver links are dropped as well.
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
    // Must follow bindViews, since onResolve uses the fields without null checks.
    resolver.onResolve();
  }

  @Override
  protected void recycleView() {
    ItemSummaryAdapter resolver = getResolver();
  }
}

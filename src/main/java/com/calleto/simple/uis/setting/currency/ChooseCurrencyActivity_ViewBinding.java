/*
 * Connects ChooseCurrencyActivity to its layout. The constructor looks up the currency list and
 * assigns it to the activity, and wires the back layout to onBackClick through a listener that
 * drops rapid repeat clicks. unbind() reverses this.
 */
package com.calleto.simple.uis.setting.currency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ChooseCurrencyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseCurrencyActivity target;

  private View layoutBackView;

  public ChooseCurrencyActivity_ViewBinding(final ChooseCurrencyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_currency, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCurrencyActivity target = this.target;
    // A second unbind() fails here because the first one cleared the target. The click listener is
    // removed before the parent binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;

    super.unbind();
  }
}

/*
 * Binds a ReportAdapter row. It finds the row's label and makes the whole row clickable,
 * forwarding debounced taps to the holder's onItemClick. unbind clears the label, removes the
 * listener and rejects a second call.
 */
package com.calleto.simple.uis.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class ReportAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ReportViewHolder holder;

  private View viewSource;

  public ReportAdapter$ReportViewHolder_ViewBinding(final ReportAdapter.ReportViewHolder holder,
      View source) {
    this.holder = holder;

    holder.txtNameMonth = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtNameMonth'", TextView.class);
    // The row's root view is the click target, so it is kept in order to detach the listener
    // later.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportAdapter.ReportViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.txtNameMonth = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}

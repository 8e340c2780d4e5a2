/*
 * Wires one search-location row to its SearchLocationViewHolder. It finds the address TextView in
 * the row and sends taps anywhere on the row to onItemClick. unbind undoes both: it clears the
 * holder's field and removes the row's listener, and it may run only once.
 */
package com.calleto.simple.uis.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class SearchLocationAdapter$SearchLocationViewHolder_ViewBinding implements Unbinder {
  private SearchLocationAdapter.SearchLocationViewHolder target;

  /**
   * The row root, kept only so unbind can remove the click listener set on it.
   */
  private View view;

  public SearchLocationAdapter$SearchLocationViewHolder_ViewBinding(
      final SearchLocationAdapter.SearchLocationViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row layout lacks txt_address or that view is not a
    // TextView.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    this.view = source;
    // The debounced listener ignores a second tap until its posted reset runs on the main thread,
    // so a quick double tap calls onItemClick once.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationAdapter.SearchLocationViewHolder target = this.target;
    // Clearing target before the rest turns a second unbind into this exception instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;

    view.setOnClickListener(null);
    view = null;
  }
}

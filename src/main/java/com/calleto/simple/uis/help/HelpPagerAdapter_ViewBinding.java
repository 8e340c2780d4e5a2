/*
 * Fills a HelpPagerAdapter's title and subtitle fields from one inflated page view and clears them
 * on unbind.
 */
package com.calleto.simple.uis.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class HelpPagerAdapter_ViewBinding implements Unbinder {
  private HelpPagerAdapter target;

  public HelpPagerAdapter_ViewBinding(HelpPagerAdapter target, View source) {
    this.target = target;

    // Throws if the page layout lacks either id or holds a view of another type there.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpPagerAdapter target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubTitle = null;
  }
}

/*
 * Connects the fragment's recyclerView and toolbar fields to the views with ids recycler_view and
 * layout_toolbar under the given root; a required lookup fails if either is absent. unbind nulls
 * both fields and the target, so a second call throws IllegalStateException.
 */
package com.calleto.simple.uis.summary;

import android.view.View;

import butterknife.internal.Utils;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseFragment_ViewBinding;

public class MonthlySummariesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MonthlySummariesFragment target;

  public MonthlySummariesFragment_ViewBinding(MonthlySummariesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ExpandablePlaceHolderView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind() {
    MonthlySummariesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;

    super.unbind();
  }
}

/*
 * Binds a BaseFragment's shared loading views: the constructor looks up loading_indicator and
 * indicator_view in the fragment's view and leaves either null if it is absent, and unbind clears
 * both fields.
 */
package com.calleto.simple.uis.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.progressView = source.findViewById(R.id.indicator_view);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws; BaseFragment nulls its unbinder after the first call to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressView = null;
  }
}

/*
 * Binds a theme swatch holder's two image views and forwards clicks on the color image to the
 * holder's onClick; unbind clears both fields and the listener, and throws IllegalStateException
 * if run twice.
 */
package com.calleto.simple.uis.setting.theme;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class ThemeAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.ThemeViewHolder target;

  private View imgColorView;

  public ThemeAdapter$ThemeViewHolder_ViewBinding(final ThemeAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // img_color is both a field and the click target, so the same view is cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_color, "field 'imgColor' and method 'onClick'");
    target.imgColor = Utils.castView(view, R.id.img_color, "field 'imgColor'", ImageView.class);
    imgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_selected has no listener; ThemeAdapter.onBindViewHolder only shows or hides it.
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgColor = null;
    target.imgSelected = null;

    imgColorView.setOnClickListener(null);
    imgColorView = null;
  }
}

/*
 * Connects ThemeActivity's fields and click handlers to the views of its layout in the ButterKnife
 * style. The constructor looks up each required view and assigns recyclerView, btnLater and
 * btnNext. It sends clicks on the later, next and back views to onLaterClick, onNextClick and
 * onBackClick. unbind undoes this once: it clears the fields and listeners, then the base binding,
 * and a second call throws IllegalStateException.
 */
package com.calleto.simple.uis.setting.theme;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ThemeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThemeActivity target;

  /**
   * View references kept only so unbind can detach their listeners; the back layout has no field
   * on the activity.
   */
  private View laterButtonView;

  private View nextButtonView;

  private View backLayoutView;

  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.later_btn, "field 'btnLater' and method 'onLaterClick'");
    target.btnLater = Utils.castView(view, R.id.later_btn, "field 'btnLater'", Button.class);
    laterButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the language
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.next_btn, "field 'btnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnLater = null;
    target.btnNext = null;

    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    // Base bindings are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}

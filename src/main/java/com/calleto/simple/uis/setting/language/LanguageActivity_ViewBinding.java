/*
 * Connects LanguageActivity's language label, two buttons and unit switch to views in the inflated
 * layout, and routes their events to its handlers. next_btn goes to onNextClick, later_btn to
 * onLaterClick, the switch to onCheckedChangeSwitch, the language row to onSelectLanguageClick,
 * and the back row to onBackClick. unbind clears every field and listener, then calls the base
 * unbind.
 */
package com.calleto.simple.uis.setting.language;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class LanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LanguageActivity target;

  private View doneButtonView;

  private View laterButtonView;

  private View metricsSwitchView;

  private View selectLanguageView;

  private View backView;

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    super(target, source);
    this.target = target;

    target.txtLanguageSelected = Utils.findRequiredViewAsType(source, R.id.txt_language_selected, "field 'txtLanguageSelected'", TextView.class);
    View view;
    // One view serves as both a field and a click target. castView checks it is a Button before it
    // is stored in btnDone.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'btnDone' and method 'onNextClick'");
    target.btnDone = Utils.castView(view, R.id.next_btn, "field 'btnDone'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.later_btn, "field 'btnLater' and method 'onLaterClick'");
    target.btnLater = Utils.castView(view, R.id.later_btn, "field 'btnLater'", Button.class);
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_unit_miles, "field 'tgMetrics' and method 'onCheckedChangeSwitch'");
    target.tgMetrics = Utils.castView(view, R.id.tg_unit_miles, "field 'tgMetrics'", Switch.class);
    metricsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeSwitch(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_language, "method 'onSelectLanguageClick'");
    selectLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectLanguageClick();
      }
    });
    // The back row calls the activity's onBackClick override, which saves the settings before
    // leaving.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLanguageSelected = null;
    target.btnDone = null;
    target.btnLater = null;
    target.tgMetrics = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
    ((CompoundButton) metricsSwitchView).setOnCheckedChangeListener(null);
    metricsSwitchView = null;
    selectLanguageView.setOnClickListener(null);
    selectLanguageView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}

/*
 * ButterKnife binding for LocationActivity that builds on the base activity's binding. It assigns
 * the two address fields and the result list. It connects each field's editor actions and
 * after-text changes to the activity's handlers, and attaches debounced click handlers to the
 * clear, back and save controls. Every view, listener and watcher it attaches is kept in a field,
 * so unbind can remove each one, clear the references and then call the base class's unbind.
 */
package com.calleto.simple.uis.location;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationActivity target;

  private View startView;

  private TextWatcher startWatcher;

  private View endView;

  private TextWatcher endWatcher;

  private View clearStartView;

  private View clearEndView;

  private View backView;

  private View saveView;

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    // The base binding runs first and binds its own views before this class binds the location
    // views.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves the field and both listeners, and castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.ed_start_location, "field 'edStartLocation', method 'onEditorActionStartLocation', and method 'onAfterTextChangeStartLocation'");
    target.edStartLocation = Utils.castView(view, R.id.ed_start_location, "field 'edStartLocation'", EditText.class);
    startView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's return value is passed back, so returning true marks the IME action as
        // consumed.
        return target.onEditorActionStartLocation(actionId);
      }
    });
    // Only afterTextChanged does anything. It passes the whole Editable, so the activity sees the
    // full field text after every change, including text set in code.
    startWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChangeStartLocation(s);
      }
    };
    ((TextView) view).addTextChangedListener(startWatcher);
    view = Utils.findRequiredView(source, R.id.ed_end_location, "field 'edEndLocation', method 'onEditorActionEndLocation', and method 'onAfterTextChangeEndLocation'");
    target.edEndLocation = Utils.castView(view, R.id.ed_end_location, "field 'edEndLocation'", EditText.class);
    endView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorActionEndLocation(actionId);
      }
    });
    endWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChangeEndLocation(s);
      }
    };
    ((TextView) view).addTextChangedListener(endWatcher);
    // The result list gets no listener here, so only the field is assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_result_search, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_clear, "method 'onClearStartAddress'");
    clearStartView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely and otherwise calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearStartAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_clear, "method 'onClearEndAddress'");
    clearEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEndAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edStartLocation = null;
    target.edEndLocation = null;
    target.recyclerView = null;

    ((TextView) startView).setOnEditorActionListener(null);
    ((TextView) startView).removeTextChangedListener(startWatcher);
    // Each field's own watcher instance was kept for the removal above, because
    // removeTextChangedListener needs the same object that was added.
    startWatcher = null;
    startView = null;
    ((TextView) endView).setOnEditorActionListener(null);
    ((TextView) endView).removeTextChangedListener(endWatcher);
    endWatcher = null;
    endView = null;
    clearStartView.setOnClickListener(null);
    clearStartView = null;
    clearEndView.setOnClickListener(null);
    clearEndView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}

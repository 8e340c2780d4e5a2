/*
 * Connects CustomPurposeActivity's two RecyclerView fields and four tap targets to views in the
 * inflated layout, and undoes the connections in unbind. The two add rows and the two edit buttons
 * each call the matching click method on the activity. The base binding handles shared views
 * through the super calls at the start and end.
 */
package com.calleto.simple.uis.setting.custompurpose;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class CustomPurposeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomPurposeActivity target;

  private View addBusinessView;

  private View addPersonalView;

  private View editBusinessView;

  private View editPersonalView;

  public CustomPurposeActivity_ViewBinding(CustomPurposeActivity target, View source) {
    super(target, source);
    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type. The error message names
    // the field, for example 'recyclerBusiness'.
    target.recyclerBusiness = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'recyclerBusiness'", RecyclerView.class);
    target.recyclerPersonal = Utils.findRequiredViewAsType(source, R.id.recycler_personal, "field 'recyclerPersonal'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_add_business, "method 'onAddBusinessClick'");
    addBusinessView = view;
    // A debouncing listener ignores a tap that arrives right after another one. A quick double tap
    // therefore opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBusinessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_personal, "method 'onAddPersonalClick'");
    addPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPersonalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_business, "method 'onEditBusinessClick'");
    editBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBusinessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_personal, "method 'onEditPersonalClick'");
    editPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditPersonalClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomPurposeActivity target = this.target;
    // unbind nulls target on its first run, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBusiness = null;
    target.recyclerPersonal = null;

    // Clearing each listener removes the anonymous class, which holds the activity, from views
    // that may outlive it.
    addBusinessView.setOnClickListener(null);
    addBusinessView = null;
    addPersonalView.setOnClickListener(null);
    addPersonalView = null;
    editBusinessView.setOnClickListener(null);
    editBusinessView = null;
    editPersonalView.setOnClickListener(null);
    editPersonalView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}

/*
 * Connects CategoryActivity to its layout. The constructor finds the list, casts the add and done
 * views to Button fields, and sends clicks on add, done and back to onAddNewCastegoryClick,
 * onDoneUpdateClick and onBackClick. unbind clears the fields and listeners and can run only once.
 */
package com.calleto.simple.uis.category;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class CategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CategoryActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View addNewCategoryBtnView;

  private View doneBtnView;

  private View layoutBackView;

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the layout has no view with the id, and castView throws if the
    // view is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_custom_rcv, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The add view serves both as a field and as a click target, so it is looked up once, cast to
    // Button for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.add_new_category_btn, "field 'btnAddCategory' and method 'onAddNewCastegoryClick'");
    target.btnAddCategory = Utils.castView(view, R.id.add_new_category_btn, "field 'btnAddCategory'", Button.class);
    addNewCategoryBtnView = view;
    // Debounced clicks keep a double tap from opening the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNewCastegoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'btnDone' and method 'onDoneUpdateClick'");
    target.btnDone = Utils.castView(view, R.id.done_btn, "field 'btnDone'", Button.class);
    doneBtnView = view;
    // Done goes through onBackPressed on the activity, which saves a changed order before leaving.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    layoutBackView = view;
    // The back view in the layout uses the same exit path as the system back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.btnAddCategory = null;
    target.btnDone = null;

    addNewCategoryBtnView.setOnClickListener(null);
    addNewCategoryBtnView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;

    // The base class releases its own bindings after this class has cleared the activity's fields.
    super.unbind();
  }
}

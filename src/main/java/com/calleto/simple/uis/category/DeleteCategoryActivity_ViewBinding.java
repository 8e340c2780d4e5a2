/*
 * Connects DeleteCategoryActivity to its layout. The constructor finds the message view and sends
 * clicks on yes, cancel and back to onDeleteClick, onCancelClick and onBackClick. unbind clears
 * the message field and the three listeners and can run only once.
 */
package com.calleto.simple.uis.category;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class DeleteCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteCategoryActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View yesBtnView;

  private View cancelBtnView;

  private View layoutBackView;

  public DeleteCategoryActivity_ViewBinding(final DeleteCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the layout has no view with the id, so the screen cannot start
    // without message_delete_tv, yes_btn, cancel_btn and layout_back.
    target.messageDeleteTv = Utils.findRequiredViewAsType(source, R.id.message_delete_tv, "field 'messageDeleteTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yes_btn, "method 'onDeleteClick'");
    yesBtnView = view;
    // Debouncing keeps a double tap on yes from sending two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
    cancelBtnView = view;
    // Cancel closes the screen directly without sending anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.messageDeleteTv = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;

    // The base class releases its own bindings after this class has cleared the activity's view
    // field.
    super.unbind();
  }
}

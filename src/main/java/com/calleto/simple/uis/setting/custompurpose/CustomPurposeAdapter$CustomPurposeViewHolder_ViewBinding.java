/*
 * Fills a view holder's txtName from the item row view and clears it on unbind. A second unbind
 * throws IllegalStateException because the first one drops the target reference.
 */
package com.calleto.simple.uis.setting.custompurpose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class CustomPurposeAdapter$CustomPurposeViewHolder_ViewBinding implements Unbinder {
  private CustomPurposeAdapter.CustomPurposeViewHolder target;

  public CustomPurposeAdapter$CustomPurposeViewHolder_ViewBinding(CustomPurposeAdapter.CustomPurposeViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with id txt_name.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomPurposeAdapter.CustomPurposeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}

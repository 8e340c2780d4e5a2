/*
 * Binds the badge-list RecyclerView into SupportActivity after the base class binds its views, and
 * clears it before the base unbind runs.
 */
package com.calleto.simple.uis.support;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SupportActivity target;

    @UiThread
    public SupportActivity_ViewBinding(SupportActivity target, View source) {
        super(target, source);

        this.target = target;


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_badges, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SupportActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}

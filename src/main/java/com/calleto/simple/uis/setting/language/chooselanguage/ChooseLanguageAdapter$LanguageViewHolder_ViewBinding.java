/*
 * Binds one language row's views into a ChooseLanguageAdapter.LanguageViewHolder and sends a click
 * anywhere on the row to the holder's onClickItem. unbind clears the holder's view fields and the
 * row listener, and may run only once.
 */
package com.calleto.simple.uis.setting.language.chooselanguage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class ChooseLanguageAdapter$LanguageViewHolder_ViewBinding implements Unbinder {

    private ChooseLanguageAdapter.LanguageViewHolder holder;

    private View itemView;

    public ChooseLanguageAdapter$LanguageViewHolder_ViewBinding(final ChooseLanguageAdapter.LanguageViewHolder target,
                                                                View source) {
        holder = target;
        // Each lookup fails with its quoted description if the row layout lacks the id or the view
        // has a different type.
        target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language,
                "field 'txtLanguage'", TextView.class);
        target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layout_checked,
                "field 'layoutChecked'", RelativeLayout.class);
        // The row's root view is kept so that unbind can remove the listener set next.
        itemView = source;
        // The whole row is the click target, through a DebouncingOnClickListener.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickItem(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseLanguageAdapter.LanguageViewHolder target = holder;
        // Calling unbind twice throws, because holder is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.txtLanguage = null;
        target.layoutChecked = null;

        itemView.setOnClickListener(null);
        itemView = null;
    }
}

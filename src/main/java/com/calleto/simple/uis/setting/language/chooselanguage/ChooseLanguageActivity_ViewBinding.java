/*
 * Connects ChooseLanguageActivity to its layout. The constructor looks up the language
 * RecyclerView and wires the back layout's click to onBackClick. unbind undoes both, then lets the
 * base binding release the rest.
 */
package com.calleto.simple.uis.setting.language.chooselanguage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ChooseLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChooseLanguageActivity activity;

    private View backLayout;

    public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
        super(target, source);
        activity = target;
        // Fails with the quoted description if the source layout has no view with this id or it is
        // not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_language,
                "field 'recyclerView'", RecyclerView.class);
        backLayout = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
        backLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseLanguageActivity target = activity;
        // A second unbind throws rather than doing nothing, because activity is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.recyclerView = null;

        // Removing the listener drops the reference to the activity that the click handler
        // captured.
        backLayout.setOnClickListener(null);
        backLayout = null;

        super.unbind();
    }
}

/*
 * Connects the next_btn view of LocationRequestActivity to its onNextClick method. The constructor
 * finds the view and attaches a debouncing listener. unbind detaches that listener, drops the
 * references and then runs the base unbind, and it may be called only once.
 */
package com.calleto.simple.uis.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class LocationRequestActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LocationRequestActivity target;

    private View nextButton;

    public LocationRequestActivity_ViewBinding(LocationRequestActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails when the layout has no next_btn view. The string names onNextClick for that error
        // message.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null on the first unbind, so a second call throws instead of touching
        // views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        super.unbind();
    }
}

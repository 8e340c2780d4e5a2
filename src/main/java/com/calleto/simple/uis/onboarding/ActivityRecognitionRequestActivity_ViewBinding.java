/*
 * Connects the next_btn view of ActivityRecognitionRequestActivity to its onNextClick method, and
 * undoes that link on unbind. The constructor finds the view and attaches a debouncing click
 * listener. unbind clears the target, detaches the listener and then lets the base binding clear
 * its own state, and it may run only once.
 */
package com.calleto.simple.uis.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class ActivityRecognitionRequestActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ActivityRecognitionRequestActivity target;

    private View nextButton;

    public ActivityRecognitionRequestActivity_ViewBinding(ActivityRecognitionRequestActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the layout has no next_btn view. The string names the bound
        // method for that error message.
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
        // target is the already-cleared marker, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        super.unbind();
    }
}

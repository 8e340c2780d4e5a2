/*
 * Connects two views of NotificationRequestActivity to its handlers: next_btn to onNextClick, and
 * later_btn to onLaterClick. Each view is found as required and given a debouncing click listener.
 * Each view is also kept in a field, so unbind can detach both listeners, drop the references and
 * then run the base unbind.
 */
package com.calleto.simple.uis.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class NotificationRequestActivity_ViewBinding extends BaseActivity_ViewBinding {

    private NotificationRequestActivity target;

    private View nextButton;

    private View laterButton;

    public NotificationRequestActivity_ViewBinding(NotificationRequestActivity target, View source) {
        super(target, source);

        this.target = target;

        // One local is reused for both lookups. Each view is stored in its field before the next
        // lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextClick();
            }
        });
        // Fails when the layout has no later_btn view. The string names onLaterClick in that
        // error.
        view = Utils.findRequiredView(source, R.id.later_btn, "method 'onLaterClick'");
        laterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLaterClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        nextButton.setOnClickListener(null);
        nextButton = null;
        laterButton.setOnClickListener(null);
        laterButton = null;

        super.unbind();
    }
}

/*
 * Connects two views of GetStartActivity to its click handlers: let_start_btn to onLetStartClick,
 * and signin_tv to onSignUpClick. Each view is looked up as required and given a debouncing
 * listener. Each view is also kept in its own field, so that unbind can detach both listeners
 * before the base binding clears its state.
 */
package com.calleto.simple.uis.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity_ViewBinding;

public class GetStartActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GetStartActivity target;

    private View letStartButton;

    private View signInButton;

    public GetStartActivity_ViewBinding(GetStartActivity target, View source) {
        super(target, source);

        this.target = target;

        // One local serves both lookups. Each view is copied into its field before the next lookup
        // replaces the local.
        View view;
        view = Utils.findRequiredView(source, R.id.let_start_btn, "method 'onLetStartClick'");
        letStartButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLetStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.signin_tv, "method 'onSignUpClick'");
        signInButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSignUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run once. target is set to null here and acts as the marker that the bindings
        // are cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        letStartButton.setOnClickListener(null);
        letStartButton = null;
        signInButton.setOnClickListener(null);
        signInButton = null;

        // The base state is cleared last, after this class has detached its own listeners.
        super.unbind();
    }
}

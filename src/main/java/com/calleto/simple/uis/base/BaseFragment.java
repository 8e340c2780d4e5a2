/*
 * Gives the app's fragments Dagger injection on attach, a view model, ButterKnife-bound views,
 * fixed enter and exit animations and a shared loading indicator. The lifecycle order is onAttach
 * (inject, keep the context), onCreateView (inflate getFragmentLayout), onViewCreated (get the
 * view model, bind views) and onDestroy, which disposes subscriptions and unbinds once. Subclasses
 * supply the layout id and the view model.
 */
package com.calleto.simple.uis.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calleto.simple.helper.DisposableHolder;
import com.calleto.simple.analytics.EventTracker;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base Fragment class with helper methods for binding views and showing a loading indicator
 *
 * @param <VM> the view model type
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment implements Injectable {
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public VM viewModel;
    /**
     * Filled only by BaseFragmentMembersInjector; this class never assigns trackingService or
     * viewModelFactory.
     */
    public EventTracker trackingService;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * context is set in onAttach and again in onViewCreated, while activity is set only in
     * onViewCreated, so it is null before the view exists.
     */
    public Context context;
    public Activity activity;

    /**
     * Set by BaseFragment_ViewBinding when the layout has the indicator ids, otherwise null.
     */
    ProgressBar progressBar;
    View progressView;

    /**
     * Kept so that onDestroy can unbind exactly once.
     */
    private Unbinder unbinder;

    private void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    protected abstract int getFragmentLayout();

    public abstract VM getViewModel();

    /**
     * Injects the hosting activity, not this fragment, and does nothing when the fragment is
     * detached.
     */
    public void injectDependencies() {
        if (getActivity() != null) {
            AndroidInjection.inject(getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, as AndroidSupportInjection expects, so injected
        // fields are available for the rest of the lifecycle.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null for TRANSIT_NONE lets the framework fall back to the custom animation id
        // in nextAnim, such as those set by showFragmentWithAnims. Every other transit returns an
        // animation here, so nextAnim is not used: fade transits use the system fade, and close
        // and all remaining transits slide in from the left on enter and out to the right on exit.
        switch (transit) {
            case FragmentTransaction.TRANSIT_NONE:
                return null;
            case FragmentTransaction.TRANSIT_FRAGMENT_FADE:
                return AnimationUtils.loadAnimation(getActivity(), enter ? android.R.anim.fade_in : android.R.anim.fade_out);
            case FragmentTransaction.TRANSIT_FRAGMENT_CLOSE:
                final FragmentActivity context = getActivity();
                return enter ? AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left) :
                        AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
            default:
                final FragmentActivity c = getActivity();
                return enter ? AnimationUtils.loadAnimation(c, android.R.anim.slide_in_left) :
                        AnimationUtils.loadAnimation(c, android.R.anim.slide_out_right);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getFragmentLayout(), container, false);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this the CompositeDisposable is disposed, so anything added to it later is
        // disposed right away.
        if (null != disposables) {
            disposables.dispose();
        }
        // Views are unbound in onDestroy, and unbinder is nulled so that a repeated call cannot
        // unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        DisposableHolder.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel();
        // With a layout id of 0 the view model is still fetched, but context, activity, view
        // binding and injection are skipped.
        if (getFragmentLayout() != 0) {
            context = getContext();
            activity = getActivity();
            bindViews(view);
            injectDependencies();
        }
    }

    /**
     * Use this method to hide/show loading indicator
     *
     * @param isLoading is loading data
     */
    public void showIndicator(boolean isLoading) {
        // Nothing changes unless both views were bound.
        if (progressBar != null && progressView != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    public void showToastMessage(String errorMessage) {

    }
}

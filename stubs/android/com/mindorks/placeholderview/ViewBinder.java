// Stands in for PlaceHolderView's ViewBinder (com.mindorks.android:placeholderview): the library is
// not in the registries this build reaches, its releases are built on the pre-AndroidX
// RecyclerView, and the app's generated binders need members no release has. This package is a
// small replacement written from the app's calls.
package com.mindorks.placeholderview;

import android.view.View;

/**
 * Base of the generated "Resolver$...ViewBinder" classes: binds one resolver object to a view
 * inflated from the binder's layout.
 */
public abstract class ViewBinder<T, V extends View> {

    private final int layoutId;
    private final boolean nullable;
    private T resolver;
    private Object animationResolver;

    public ViewBinder(T resolver, int layoutId, boolean nullable) {
        this.resolver = resolver;
        this.animationResolver = resolver;
        this.layoutId = layoutId;
        this.nullable = nullable;
    }

    /**
     * Makes the generated binder of a resolver, found by its binary name: the resolver's class name
     * plus a suffix such as "$SwipeViewBinder".
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinder<?, ?>> B forResolver(Object resolver, String suffix) {
        Class<?> type = resolver.getClass();
        try {
            return (B) Class.forName(type.getName() + suffix, true, type.getClassLoader())
                    .getConstructor(type).newInstance(resolver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No " + suffix + " for " + type.getName(), e);
        }
    }

    int getLayoutId() {
        return layoutId;
    }

    /** Hands the freshly inflated or reused view to the generated binder, then resolves it. */
    @SuppressWarnings("unchecked")
    void bindView(View view, int position) {
        V target = (V) view;
        bindViews(resolver, target);
        bindViewPosition(resolver, position);
        bindClick(resolver, target);
        bindLongClick(resolver, target);
        resolveView(resolver);
    }

    protected T getResolver() {
        return resolver;
    }

    protected void setResolver(T resolver) {
        this.resolver = resolver;
    }

    protected void setAnimationResolver(Object animationResolver) {
        this.animationResolver = animationResolver;
    }

    protected boolean isNullable() {
        return nullable;
    }

    protected abstract void bindViews(T resolver, V view);

    protected abstract void bindViewPosition(T resolver, int position);

    protected abstract void bindClick(T resolver, V view);

    protected abstract void bindLongClick(T resolver, V view);

    protected abstract void resolveView(T resolver);

    /** Called when the list takes the view back for another row. */
    protected abstract void recycleView();

    /** Called when the row or card is removed from its view for good. */
    protected abstract void unbind();
}

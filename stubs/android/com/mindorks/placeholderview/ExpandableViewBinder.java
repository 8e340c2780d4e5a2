// Stands in for PlaceHolderView's ExpandableViewBinder: the library is not in the registries this
// build reaches, and the app's generated binders need members no release has. A parent row shows
// its children in an ExpandablePlaceHolderView while it is expanded.
package com.mindorks.placeholderview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Base of the generated "$ExpandableViewBinder" classes: a parent row or one of its children. */
public abstract class ExpandableViewBinder<T, V extends View> extends ViewBinder<T, V> {

    final boolean parent;
    /** Expanding this parent collapses every other parent. */
    final boolean singleTop;
    final List<ExpandableViewBinder<?, ?>> children = new ArrayList<>();
    ExpandablePlaceHolderView view;
    /** Position among the parents, or among its parent's children. */
    int index;
    private boolean expanded;
    private boolean shown;
    private int parentPosition;

    public ExpandableViewBinder(T resolver, int layoutId, boolean nullable, boolean isParent,
                                boolean isSingleTop) {
        super(resolver, layoutId, nullable);
        this.parent = isParent;
        this.singleTop = isSingleTop;
    }

    @SuppressWarnings("unchecked")
    void bindRow(View row, int position) {
        bindView(row, position);
        bindToggle(getResolver(), (V) row);
        if (parent) {
            bindParentPosition(index);
        } else {
            bindChildPosition(index);
        }
        shown = true;
        if (expanded) {
            bindExpand(getResolver());
        }
    }

    protected boolean isExpanded() {
        return expanded;
    }

    protected void expand() {
        setExpanded(true);
    }

    protected void collapse() {
        setExpanded(false);
    }

    protected void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /** The expand and collapse hooks restyle the row's views, so they run once it has been shown. */
    private void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (shown && expand) {
            bindExpand(getResolver());
        } else if (shown) {
            bindCollapse(getResolver());
        }
        if (view != null) {
            view.toggled(this);
        }
    }

    protected abstract void bindToggle(T resolver, V view);

    protected abstract void bindExpand(T resolver);

    protected abstract void bindCollapse(T resolver);

    protected abstract void bindParentPosition(int position);

    protected abstract void bindChildPosition(int position);

    /** Never called: the app's binders mark it deprecated and leave it empty. */
    @Deprecated
    protected abstract void bindAnimation(int expandState, int collapseState, View view);
}

// Stands in for PlaceHolderView's ExpandablePlaceHolderView: the library is not in the registries
// this build reaches, its releases are built on the pre-AndroidX RecyclerView, and the app's
// generated binders need members no release has. An AndroidX RecyclerView listing parent rows,
// each followed by its children while it is expanded.
package com.mindorks.placeholderview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpandablePlaceHolderView extends RecyclerView {

    private final List<ExpandableViewBinder<?, ?>> parents = new ArrayList<>();
    private final List<ExpandableViewBinder<?, ?>> rows = new ArrayList<>();
    private final Rows adapter = new Rows();

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Adds the resolver's "$ExpandableViewBinder" row: a parent goes last, a child goes under the
     * last parent added.
     */
    public void addView(Object resolver) {
        ExpandableViewBinder<?, ?> binder = ViewBinder.forResolver(resolver, "$ExpandableViewBinder");
        binder.view = this;
        List<ExpandableViewBinder<?, ?>> siblings = binder.parent ? parents : parents.get(parents.size() - 1).children;
        binder.index = siblings.size();
        siblings.add(binder);
        refresh();
    }

    /**
     * Drops every row. RecyclerView calls this too when its layout manager is set, which this view
     * does only before it has rows.
     */
    @Override
    public void removeAllViews() {
        if (parents == null) {
            // Set from a layoutManager attribute inside RecyclerView's constructor, before this
            // class's fields exist.
            super.removeAllViews();
            return;
        }
        for (ExpandableViewBinder<?, ?> parent : parents) {
            for (ExpandableViewBinder<?, ?> child : parent.children) {
                child.unbind();
            }
            parent.unbind();
        }
        parents.clear();
        refresh();
    }

    /** Expands the parent at this position among the parents. */
    public void expand(int parentPosition) throws Resources.NotFoundException {
        if (parentPosition < 0 || parentPosition >= parents.size()) {
            throw new Resources.NotFoundException("No parent at " + parentPosition);
        }
        parents.get(parentPosition).expand();
    }

    void toggled(ExpandableViewBinder<?, ?> binder) {
        if (binder.isExpanded() && binder.singleTop) {
            for (ExpandableViewBinder<?, ?> parent : parents) {
                if (parent != binder) {
                    parent.collapse();
                }
            }
        }
        refresh();
    }

    private void refresh() {
        rows.clear();
        for (ExpandableViewBinder<?, ?> parent : parents) {
            rows.add(parent);
            if (parent.isExpanded()) {
                rows.addAll(parent.children);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static final class Row extends ViewHolder {
        ExpandableViewBinder<?, ?> binder;

        Row(View view) {
            super(view);
        }
    }

    private final class Rows extends Adapter<Row> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getLayoutId();
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int layoutId) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(Row holder, int position) {
            holder.binder = rows.get(position);
            holder.binder.bindRow(holder.itemView, position);
        }

        @Override
        public void onViewRecycled(Row holder) {
            holder.binder.recycleView();
        }
    }
}

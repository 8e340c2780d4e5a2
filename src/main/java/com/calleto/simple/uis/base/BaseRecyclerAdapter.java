/*
 * Base for RecyclerView adapters that holds the items in a list, an inflater built from the given
 * context and an optional click listener for subclasses; the item count follows the list's size.
 */
package com.calleto.simple.uis.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Recycler Adapter
 * @param <T> Object Item Type
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items.
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);

    }

    public void setItems(List<T> items) {
        // A null or empty list is ignored, so setItems cannot clear the adapter. A non-empty list
        // is stored by reference, not copied, and no notify call is made, so the caller must
        // refresh the view.
        if (items != null && items.size() > 0) {
            this.items = items;
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T object, int position);
    }
}

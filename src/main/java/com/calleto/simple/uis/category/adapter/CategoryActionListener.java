/*
 * Callbacks the category adapter raises when a row drag starts or stops and when a category's
 * delete is tapped.
 */
package com.calleto.simple.uis.category.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface CategoryActionListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onStopDrag(RecyclerView.ViewHolder viewHolder);

    void onItemDelete(String category);
}

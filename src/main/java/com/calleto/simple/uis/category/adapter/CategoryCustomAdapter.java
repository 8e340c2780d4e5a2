/*
 * Shows category strings as rows the user can reorder by dragging and delete by tapping an icon.
 * Touches on a row report drag start and stop to the CategoryActionListener. The touch callback
 * calls onItemMove to reorder the backing list in place, and getItemsString joins the current
 * order into one comma-separated string. Holders also implement ItemSelectionListener so the touch
 * callback can restyle a row while it moves.
 */
package com.calleto.simple.uis.category.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseRecyclerAdapter;
import com.calleto.simple.uis.base.BaseViewHolder;

import java.util.Collections;

public class CategoryCustomAdapter extends BaseRecyclerAdapter<String, CategoryCustomAdapter.ItemViewHolder>
        implements ItemMoveListener {
    private final CategoryActionListener listener;

    public CategoryCustomAdapter(Context mContext, CategoryActionListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.bind(position);
        // Down reports a drag start and up reports a drag end to the listener. Returning false
        // leaves the event unconsumed, so other touch handling on the row still sees it.
        holder.itemView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    listener.onStartDrag(holder);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    listener.onStopDrag(holder);
                    break;
                }
            }
            v.performClick();
            return false;
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_category_custom, parent, false));
    }

    public class ItemViewHolder extends BaseViewHolder implements ItemSelectionListener {
        private String category;

        /**
         * Hides the base holder's itemView. Through an ItemViewHolder reference it is the
         * item_layout view set by the view binding, not the root view.
         */
        View itemView;
        TextView categoryTv;
        ImageView deleteBtn;
        ImageView leftArrow;

        private ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the item at bind time. onDeleteClick reads the item at the holder's current
         * adapter position, which follows moves.
         */
        public void bind(int position) {
            category = items.get(position);
            categoryTv.setText(category);
        }

        public void onDeleteClick() {
            listener.onItemDelete(items.get(getAdapterPosition()));
        }

        @Override
        public void onItemSelected() {
            // While a row is being moved, its delete icon is removed from the layout and its
            // background turns grey; onItemClear restores both.
            deleteBtn.setVisibility(View.GONE);
            itemView.setBackgroundResource(R.color.grayBackgroundDefaultColor);
        }

        @Override
        public void onItemClear() {
            deleteBtn.setVisibility(View.VISIBLE);
            itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves one item by adjacent swaps, so the items in between each shift by one. Example:
        // moving [a, b, c, d] from 1 to 3 swaps (1,2) and then (2,3), giving [a, c, d, b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public String getItemsString() {
        StringBuilder builder = new StringBuilder();
        for (String category : getItems()) {
            builder.append(category).append(",");
        }
        // Drops the trailing comma, so [Work, Home] gives "Work,Home". An empty list leaves the
        // builder empty, and nothing is deleted.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}

/*
 * Shows category names as rows and reports taps, with the tapped name and position, through the
 * base adapter's item click listener. Each row shows a directional arrow chosen by categoryType.
 * The item list, inflater and listener come from BaseRecyclerAdapter.
 */
package com.calleto.simple.uis.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseRecyclerAdapter;
import com.calleto.simple.uis.base.BaseViewHolder;

public class CategoryListAdapter extends BaseRecyclerAdapter<String, CategoryListAdapter.ItemViewHolder> {
    /**
     * Only the value 1 is singled out; any other value, including the default 0, shows the right
     * arrow. A change shows up on the next bind, not on rows already on screen.
     */
    private int categoryType;

    public CategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_category_list, parent, false));
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public class ItemViewHolder extends BaseViewHolder {
        private String itemName;
        private int position;
        TextView categoryTv;
        ImageView rightArrow;
        ImageView leftArrow;

        private ItemViewHolder(View view) {
            super(view);
            // The lambda reads itemName and position at tap time, so it reports whatever the
            // latest bind stored. There is no null check, so the listener is expected to be set
            // before rows can be tapped.
            view.setOnClickListener(v -> itemClickListener.onItemClick(itemName, position));
        }

        /**
         * Stores the position and name for the click handler, then sets both arrow visibilities.
         * Recycled holders keep their earlier state, so both must be set every time.
         */
        public void bind(int position) {
            this.position = position;
            itemName = items.get(position);

            categoryTv.setText(itemName);
            // For example, categoryType 1 shows only the left arrow, while 0 or 2 shows only the
            // right arrow.
            if (categoryType == 1) {
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.GONE);
            }
        }
    }
}

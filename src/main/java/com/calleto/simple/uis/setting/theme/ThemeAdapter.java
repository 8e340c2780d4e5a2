/*
 * Feeds the theme screen an endless row of color swatches by reporting Integer.MAX_VALUE items and
 * folding each position onto the color list with a modulo. selectedPosition holds a color index,
 * not an adapter position, so every repeat of the chosen color is highlighted. A tap or
 * setItemSelected updates it, redraws the whole list and passes the color index to the
 * ItemClickListener.
 */
package com.calleto.simple.uis.setting.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>
{
    private List<Integer> colors;
    /**
     * -1 means unset; the first onCreateViewHolder fills it from preferences.
     */
    private int selectedPosition = -1;
    private ItemClickListener itemClickListener;

    public ThemeAdapter(List<Integer> colors)
    {
        this.colors = colors;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        // Until a swatch is selected, the highlight starts from the theme index saved in
        // preferences.
        if (selectedPosition == -1) {
            selectedPosition = PreferenceUtils.getColorTheme(parent.getContext());
        }

        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position)
    {
        // Example with 8 colors: position 1073741823 maps to 1073741823 % 8 = 7. colors must not
        // be empty, or the modulo throws ArithmeticException.
        position = position % colors.size();
        holder.bind(colors.get(position), position);

        if (selectedPosition == position) {
            holder.imgColor.setScaleX(1.2f);
            holder.imgColor.setScaleY(1.2f);
            holder.imgColor.setElevation(20);
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still carry the enlarged style, so this branch resets every
            // property the selected branch sets.
            holder.imgColor.setScaleX(1.0f);
            holder.imgColor.setScaleY(1.0f);
            holder.imgColor.setElevation(0);
            holder.imgSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        // Tạo vô hạn, đây là cách để loop
        return Integer.MAX_VALUE;
    }

    public void setItemSelected(int index)
    {
        selectedPosition = index;
        // Redraws every visible swatch, since the old and new highlights may sit anywhere in the
        // row.
        notifyDataSetChanged();

        // Fires the listener just as a tap does, so a selection set from code triggers the same
        // save in ThemeActivity.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imgColor;
        ImageView imgSelected;
        /**
         * Color index from the last bind, not the adapter position, so a click reports a value
         * within colors.
         */
        private int position;

        public ThemeViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int color, int pos)
        {
            position = pos;
            imgColor.setBackgroundResource(color);
        }

        public void onClick(View view)
        {
            selectedPosition = position;
            notifyDataSetChanged();

            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public interface ItemClickListener
    {
        void onItemClick(int position);
    }
}

/*
 * Fills a RecyclerView with navigation menu rows and tints the checked row. For a free user who
 * has hit the trip quota, it shows a lock on the first two rows and hides the first row's
 * unclassified count. Membership is read from SessionManager on each bind, and the count comes
 * from setNumberUnClassified; neither change redraws rows by itself. Row taps go to the registered
 * listener with the adapter position.
 */
package com.calleto.simple.uis.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;
import com.calleto.simple.models.Membership;
import com.calleto.simple.repository.SessionManager;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuNavItem> menuItems;
    private MenuItemClickListener itemClickListener;
    /**
     * Starts at 0, which keeps the first row's count badge hidden until a positive number is set
     * and the row rebinds.
     */
    private int unclassifiedCount = 0;

    public MenuAdapter(List<MenuNavItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        MenuNavItem item = menuItems.get(position);
        holder.txtItemMenu.setText(item.getNameItem());

        Membership membership = SessionManager.getInstance().getUserMembership();
        boolean shouldBlockFreeUser = false;
        // A membership that is not loaded counts as not blocked; blocking needs a non-premium user
        // whose trip quota is hit.
        if (membership != null && !membership.isPremium() && membership.isTripsQuotaHit()) {
            shouldBlockFreeUser = true;
        }

        // Positions 0 and 1 are the lockable rows: for a blocked user, position 1 shows the lock
        // and position 2 never does.
        if (position > 1) {
            holder.ivLock.setVisibility(View.GONE);
        } else {
            holder.ivLock.setVisibility(shouldBlockFreeUser ? View.VISIBLE : View.GONE);
        }

        if (position == 0) {
            holder.txtNumberUnClassified.setText(String.valueOf(unclassifiedCount));
            // The badge is hidden for a zero count or a blocked user. Count 3 and not blocked
            // shows "3" in #000000 text on bg_rectangle_oval_menu_white; count 3 and blocked hides
            // the badge, though the blocked style is still applied.
            holder.txtNumberUnClassified.setVisibility(unclassifiedCount == 0 || shouldBlockFreeUser ? View.GONE : View.VISIBLE);
            holder.txtNumberUnClassified.setBackgroundResource(
                    shouldBlockFreeUser ? R.drawable.bg_rectangle_oval_menu : R.drawable.bg_rectangle_oval_menu_white
            );
            holder.txtNumberUnClassified.setTextColor(
                    Color.parseColor(shouldBlockFreeUser ? "#ffffff" : "#000000")
            );
            // Checked items use trendItemGraphDashColor and the others white. Every row sets this,
            // so a recycled holder never keeps an old tint.
            holder.txtItemMenu.setTextColor(
                    !item.isChecked()
                            ? ContextCompat.getColor(context, android.R.color.white)
                            : ContextCompat.getColor(context, R.color.trendItemGraphDashColor));
        } else {
            // Rows after the first hide the badge, since a holder recycled from row 0 may still
            // show it.
            holder.txtNumberUnClassified.setVisibility(View.GONE);
            holder.txtItemMenu.setVisibility(View.VISIBLE);
            holder.txtItemMenu.setTextColor(
                    !item.isChecked()
                            ? ContextCompat.getColor(context, android.R.color.white)
                            : ContextCompat.getColor(context, R.color.trendItemGraphDashColor));
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the value; the caller must notify the adapter before row 0 shows it.
     */
    public void setNumberUnClassified(int numberUnClassified) {
        this.unclassifiedCount = numberUnClassified;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView txtItemMenu;

        TextView txtNumberUnClassified;

        ImageView ivLock;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClickListener(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during a pending layout, and that
                // value is passed on unchanged.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface MenuItemClickListener {
        void onItemClick(View view, int position);
    }
}

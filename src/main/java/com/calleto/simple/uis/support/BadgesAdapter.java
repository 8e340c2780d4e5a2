/*
 * Shows one row per badge entry in a RecyclerView and styles each row by its count. A non-zero
 * count gives a count-based title, a formatted date, a raised white circle and the full-colour
 * icon. A zero count gives a dotted circle, no elevation and a grey-tinted no-badge icon. A row
 * tap reaches the holder's onItemClick, which passes the adapter position to the listener set
 * through setItemClickListener.
 */
package com.calleto.simple.uis.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mindorks.placeholderview.Utils;
import com.calleto.simple.R;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.services.models.response.Badges;

import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.SupportViewHolder> {

    /**
     * Optional. While it is null, row taps are ignored.
     */
    private ItemClickListener itemClickListener;
    /**
     * Stored by reference without a copy. getItemCount reads its size on each call, so the list
     * must not be null.
     */
    private List<Badges> badges;

    public BadgesAdapter(List<Badges> items) {
        this.badges = items;
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        // This local shadows the field, which is why the list is reached through this.badges.
        Badges badges = this.badges.get(position);
        int count = badges.getCount();
        // getNameTipByOption can return 0 as a resource id. That case leaves the name empty
        // instead of calling getString with it.
        int titleTipSupport = Badges.getNameTipByOption(badges.getTippingOption());
        String nameTipSupport = "";
        if (titleTipSupport != 0) {
            nameTipSupport = context.getString(titleTipSupport);
        }
        String language = PreferenceUtils.getLanguage(context);
        // For example, count 2 formats txt_title_badges with "2" and the tier name, while count 0
        // formats txt_title_no_badges with the tier name only.
        holder.txtTitle.setText(
                count != 0 ? String.format(context.getString(R.string.txt_title_badges),
                        String.valueOf(count), nameTipSupport) : String.format(context.getString(R.string.txt_title_no_badges), nameTipSupport));
        // With a count, the stored tipping time is reformatted for the saved language. With zero
        // it is shown as is, and SupportActivity sets it to a placeholder text in that case.
        holder.txtTimeBadges.setText(
                count != 0 ? DateUtils.formatDateToPattern(badges.getTippingTime(), language, context) : badges.getTippingTime()
        );
        // A count of 0 shows the buy-now text, 1 shows the add-one-more text, and 2 or more shows
        // the get-another text.
        holder.txtDescription.setText(context.getString(
                count == 0 ? R.string.txt_buy_it_now : count == 1 ? R.string.txt_add_one_more : R.string.txt_get_another)
        );
        holder.layoutIconBadges.setBackground(
                context.getDrawable(count == 0 ? R.drawable.circle_dotted : R.drawable.bg_circle_white)
        );
        holder.layoutIconBadges.setElevation(
                count == 0 ? 0 : Utils.dpToPx(10f)
        );
        holder.imgBadges.setImageResource(
                count == 0 ? Badges.getIconNoBadgesByOption(badges.getTippingOption()) : Badges.getIconByOption(badges.getTippingOption())
        );
        // The tint is applied after setImageResource, so it acts on the drawable just set for a
        // zero-count row.
        if (count == 0) {
            Drawable imgIcon = holder.imgBadges.getDrawable();
            DrawableCompat.setTint(imgIcon, ContextCompat.getColor(context, R.color.colorBlack35));
        }
    }

    @NonNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support_badges, parent, false);
        return new SupportViewHolder(rootView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_badges)
        ImageView imgBadges;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTimeBadges;
        @BindView(R.id.txt_description_badges)
        TextView txtDescription;
        @BindView(R.id.layout_badges)
        LinearLayout layoutIconBadges;

        public SupportViewHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the @BindView fields and hooks up the row click through the matching
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onItemClick() {
            if (itemClickListener != null) {
                // The listener receives the holder's current adapter position at tap time, not the
                // position it was bound at.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}

/*
 * Shows a list of ItemCurrency rows, each with a name, a symbol and a check mark, and reports taps
 * to one OnItemClickListener. The list passed to the constructor is displayed as given. Each view
 * holder binds its views on creation and forwards row clicks with its adapter position.
 */
package com.calleto.simple.uis.setting.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;

import java.util.List;

public class ChooseCurrencyAdapter extends RecyclerView.Adapter<ChooseCurrencyAdapter.CurrencyViewHolder> {
    private List<ItemCurrency> currencyItems;
    private OnItemClickListener itemClickListener;

    public ChooseCurrencyAdapter(List<ItemCurrency> currencyItems) {
        this.currencyItems = currencyItems;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false);
        return new CurrencyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any items exist.
        return (null != currencyItems) ? currencyItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, final int position) {
        final ItemCurrency currencyItem = currencyItems.get(position);
        holder.txtCurrency.setText(currencyItem.getCurrency());
        holder.txtCurrencySymbol.setText(currencyItem.getCurrencySymbol());
        // Holders are recycled, so visibility is set in both branches. Setting only VISIBLE would
        // leave check marks on rows reused for unchecked items.
        if (currencyItem.isChecked()) {
            holder.layoutChecked.setVisibility(View.VISIBLE);
        } else {
            holder.layoutChecked.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {

        TextView txtCurrency;

        TextView txtCurrencySymbol;

        RelativeLayout layoutChecked;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClickItem(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition(), view);
            }
        }
    }
}

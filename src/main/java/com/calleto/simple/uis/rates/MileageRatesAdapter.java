/*
 * Shows a list of MileageRateItem rows, each with a purpose label, the standard rate and the
 * customized rate, all prefixed with the currency symbol. Each view holder sets a click listener
 * on the customized cell only, which reports its adapter position to the item click listener. The
 * list is used as given and never changes here.
 */
package com.calleto.simple.uis.rates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;
import com.calleto.simple.helper.ResourceHelper;
import com.calleto.simple.uis.base.BaseRecyclerAdapter;
import com.calleto.simple.uis.base.BaseViewHolder;

import java.util.List;

public class MileageRatesAdapter extends RecyclerView.Adapter<MileageRatesAdapter.MileageRateViewHolder> {
    private List<MileageRateItem> rates;
    private Context context;
    private String currencySymbol;
    /**
     * The owning screen; in MileageRatesActivity every click it receives opens the rate editor.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    public MileageRatesAdapter(Context context, List<MileageRateItem> rates, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemClickListener = onItemClickListener;
        this.rates = rates;
        currencySymbol = ResourceHelper.getCurrencySymbol(context);
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    @Override
    public void onBindViewHolder(MileageRateViewHolder holder, int position) {
        MileageRateItem item = rates.get(position);
        // setText(int) treats purpose as a string resource id.
        holder.txtPurpose.setText(item.getPurpose());
        holder.txtPerMile.setText(currencySymbol + item.getMile());
        // -1 means not customized and shows the txt_customize string instead. Otherwise a value of
        // 0.6 with symbol "$" shows as "$0.6", the double's default string form.
        holder.txtPerMileCustomized.setText(item.getMileCustomized() != -1 ? currencySymbol + item.getMileCustomized() : context.getResources().getString(R.string.txt_customize));
    }

    @Override
    public MileageRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mileage_rate, parent, false);
        MileageRateViewHolder vh = new MileageRateViewHolder(v);
        return vh;
    }

    /**
     * Inner class, so its click lambda can reach itemClickListener.
     */
    public class MileageRateViewHolder extends BaseViewHolder {
        TextView txtPurpose;

        TextView txtPerMile;

        TextView txtPerMileCustomized;

        public MileageRateViewHolder(View itemView) {
            super(itemView);
            // Must run before the next line, because ButterKnife.bind assigns
            // txtPerMileCustomized.
            ButterKnife.bind(this, itemView);
            // Passes null as the item along with getAdapterPosition. Only this cell reacts to
            // taps, not the whole row.
            txtPerMileCustomized.setOnClickListener(v -> itemClickListener.onItemClick(null, getAdapterPosition()));
        }
    }
}

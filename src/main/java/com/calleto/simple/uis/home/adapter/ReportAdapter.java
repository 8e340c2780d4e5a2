/*
 * Lists report periods as rows built from a list of integers. Every entry but the last is a month,
 * shown by its localized name followed by a year. The last entry is the year itself, shown as that
 * number followed by " YTD". Taps reach the holder's @OnClick method, which passes the adapter
 * position to an optional listener.
 */
package com.calleto.simple.uis.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.helper.PreferenceUtils;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    /**
     * Every bind reads the last element as the year, so the list must hold at least one value,
     * with the year last.
     */
    private List<Integer> months;
    private OnItemClickListener itemClickListener;

    public ReportAdapter(List<Integer> month) {
        months = month;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String lang = PreferenceUtils.getLanguage(context);
        int month = months.get(position);
        // The month name is built with the language saved in preferences.
        String nameMonth = DateUtils.getNameMonthByLocale(month, lang, context);
        // For a list [3, 4, Y], positions 0 and 1 read "<name for 3> Y" and "<name for 4> Y", and
        // position 2 reads "Y YTD".
        int year = months.get(months.size() - 1);
        if (position != months.size() - 1) {
            holder.txtNameMonth.setText(nameMonth + " " + year);
        } else {
            holder.txtNameMonth.setText(month + " YTD");
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ReportViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView txtNameMonth;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onItemClick() {
            // While a layout change is pending, getAdapterPosition can return
            // RecyclerView.NO_POSITION, and that value is passed on as is.
            if (itemClickListener != null) itemClickListener.onItemClick(getAdapterPosition());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

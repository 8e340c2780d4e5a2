/*
 * Displays a list of LanguageItem rows, each with its name and a checkmark shown only on checked
 * rows, and forwards row taps as positions to a single ItemClickListener. Each LanguageViewHolder
 * binds its views through ButterKnife when created. Its click handler reads the listener set on
 * the adapter at the moment of the tap.
 */
package com.calleto.simple.uis.setting.language.chooselanguage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calleto.simple.R;

import java.util.List;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.LanguageViewHolder> {

    private List<LanguageItem> languages;
    private ItemClickListener itemClickListener;

    public ChooseLanguageAdapter(List<LanguageItem> supportedLanguages) {
        // The list is stored by reference, not copied; getItemCount and binding read it directly.
        this.languages = supportedLanguages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem language = languages.get(position);
        holder.txtLanguage.setText(language.getLanguage());

        // Visibility is set both ways because holders are recycled; a row reused from a checked
        // item would otherwise keep its checkmark.
        int visible = language.isChecked() ? View.VISIBLE : View.GONE;
        holder.layoutChecked.setVisibility(visible);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent supplies layout params, but RecyclerView attaches the
        // view itself.
        View view = inflater.inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_language)
        TextView txtLanguage;
        @BindView(R.id.layout_checked)
        RelativeLayout layoutChecked;

        public LanguageViewHolder(View view) {
            super(view);
            // Fills txtLanguage and layoutChecked from the row view; they are null until this
            // runs.
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void onClickItem(View v) {
            // Taps arriving before setItemClickListener, or after it is set to null, are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}

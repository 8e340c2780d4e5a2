/*
 * RecyclerView adapter that shows one text row per string in a list of names. Rows are inflated
 * from item_custom_purpose, and ButterKnife fills each holder's text field. The list is held by
 * reference, not copied. setNames only swaps the reference, so the caller must call a notify
 * method afterwards.
 */
package com.calleto.simple.uis.setting.custompurpose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;

import java.util.List;

public class CustomPurposeAdapter extends RecyclerView.Adapter<CustomPurposeAdapter.CustomPurposeViewHolder> {

    private List<String> names;

    public CustomPurposeAdapter(List<String> names) {
        this.names = names;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or setNames makes this throw NullPointerException.
        return names.size();
    }

    @Override
    public void onBindViewHolder(CustomPurposeViewHolder customPurposeViewHolder, int position) {
        String name = names.get(position);
        customPurposeViewHolder.txtName.setText(name);
    }

    @Override
    public CustomPurposeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_purpose, viewGroup, false);
        return new CustomPurposeViewHolder(itemView);
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public class CustomPurposeViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public CustomPurposeViewHolder(View v) {
            super(v);
            // bind must run in the constructor so txtName is set before onBindViewHolder uses it.
            ButterKnife.bind(this, v);
        }
    }
}

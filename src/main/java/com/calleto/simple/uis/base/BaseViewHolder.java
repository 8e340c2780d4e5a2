package com.calleto.simple.uis.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base View Holder class with constructor to initialize the ButterKnife binding
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {


    public BaseViewHolder(View itemView) {
        super(itemView);

        // Binding happens once per holder at construction, not on each rebind.
        ButterKnife.bind(this, itemView);
    }
}

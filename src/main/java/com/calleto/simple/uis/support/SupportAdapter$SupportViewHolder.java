/*
 * View holder for one support amount row, holding an amount text and a background image that its
 * view binding fills, plus a click handler for the row.
 */
package com.calleto.simple.uis.support;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

public class SupportAdapter$SupportViewHolder extends RecyclerView.ViewHolder {
    TextView txtSupportMoney;

    ImageView imgBackgroundMoney;

    @OnClick
    public void onItemClick() {
        throw null;
    }

    protected SupportAdapter$SupportViewHolder() {
        super(null);
    }
}

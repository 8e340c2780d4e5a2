/*
 * Connects a currency row's views to its CurrencyViewHolder. The constructor finds the name,
 * symbol and check-mark views inside the row and assigns them to the holder. It also sets a
 * debounced click listener on the whole row that calls onClickItem. unbind() clears these fields
 * and the listener so the row no longer refers to the holder.
 */
package com.calleto.simple.uis.setting.currency;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class ChooseCurrencyAdapter$CurrencyViewHolder_ViewBinding implements Unbinder {
    private ChooseCurrencyAdapter.CurrencyViewHolder target;

    private View itemView;

    public ChooseCurrencyAdapter$CurrencyViewHolder_ViewBinding(final ChooseCurrencyAdapter.CurrencyViewHolder target, View source) {
        this.target = target;

        target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
        target.txtCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.txt_currency_symbol, "field 'txtCurrencySymbol'", TextView.class);
        target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layout_checked, "field 'layoutChecked'", RelativeLayout.class);
        // The row root itself is kept as itemView so unbind() can detach its listener. A missing
        // child id makes findRequiredViewAsType throw before this point.
        itemView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCurrencyAdapter.CurrencyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCurrency = null;
        target.txtCurrencySymbol = null;
        target.layoutChecked = null;

        itemView.setOnClickListener(null);
        itemView = null;
    }
}

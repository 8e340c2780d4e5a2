/*
 * One row of the currency list: its name, its symbol and whether it is marked as current. Lombok
 * supplies getters (including isChecked()), equals, hashCode and toString over the fields, and an
 * empty constructor.
 */
package com.calleto.simple.uis.setting.currency;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class ItemCurrency {

    private String currency;
    private String currencySymbol;
    private boolean isChecked = false;
    public ItemCurrency(String currency, String currencySymbol, boolean isChecked) {
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        this.isChecked = isChecked;
    }
}

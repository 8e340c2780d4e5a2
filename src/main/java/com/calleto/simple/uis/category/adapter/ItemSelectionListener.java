/*
 * Lets a row restyle itself when a drag starts and when it ends.
 */
package com.calleto.simple.uis.category.adapter;

public interface ItemSelectionListener {
    void onItemSelected();

    void onItemClear();
}

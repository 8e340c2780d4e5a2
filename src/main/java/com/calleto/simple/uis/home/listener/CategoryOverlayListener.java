/*
 * Callbacks an overlay sends for close, customize, menu and category-item taps.
 */
package com.calleto.simple.uis.home.listener;

public interface CategoryOverlayListener {
    void onCloseClick();

    void onCustomizeClick();

    void onMenuListClick();

    void onItemClick(int position, String item);
}

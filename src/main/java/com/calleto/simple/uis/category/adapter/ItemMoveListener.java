/*
 * Receives one drag step as source and target adapter positions.
 */
package com.calleto.simple.uis.category.adapter;

public interface ItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);
}

/*
 * Callback with one method that receives the position of a removed item.
 */
package com.mindorks.placeholderview.r;

public interface a_2 {
    void onItemRemoved(int position);
}

/*
 * Callback that reports the position of a tapped report item.
 */
package com.calleto.simple.uis.home.listener;

public interface ReportClickListener {
    void onItemReportClick(int position);
}

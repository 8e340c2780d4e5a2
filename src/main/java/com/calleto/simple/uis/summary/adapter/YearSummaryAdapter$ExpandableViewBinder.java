/*
 * Binds the same item_year layout and adapter as an entry in an expandable list. bindViews copies
 * the layout's views into the adapter, resolveView runs onResolve to fill them, a tap on the whole
 * entry toggles expansion, and the email button calls onReportEmailClick. The expand, collapse and
 * position hooks do nothing. Unlike the other binders here, unbind is empty, so this class never
 * clears the adapter's view fields.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ExpandableViewBinder;
import com.calleto.simple.R;

@Keep
public class YearSummaryAdapter$ExpandableViewBinder extends ExpandableViewBinder<YearSummaryAdapter, View> {

    public YearSummaryAdapter$ExpandableViewBinder(YearSummaryAdapter resolver) {
        super(resolver, R.layout.item_year, false, false, false);
    }

    @Override
    protected void bindViewPosition(final YearSummaryAdapter resolver, final int viewPosition) {
    }

    @Override
    protected void recycleView() {
        YearSummaryAdapter resolver = getResolver();
    }

    @Override
    protected void resolveView(final YearSummaryAdapter resolver) {
        resolver.onResolve();
    }

    @Override
    protected void bindViews(final YearSummaryAdapter resolver, final View swipeView) {
        resolver.recyclerView = (RecyclerView) swipeView.findViewById(R.id.recycler_view);
        resolver.txtYearEmail = (TextView) swipeView.findViewById(R.id.txt_year_email);
        resolver.txtEmail = (TextView) swipeView.findViewById(R.id.txt_email);
        resolver.txtLabel1 = (TextView) swipeView.findViewById(R.id.txt_label_1);
        resolver.txtLabel2 = (TextView) swipeView.findViewById(R.id.txt_label_2);
        resolver.txtLabel3 = (TextView) swipeView.findViewById(R.id.txt_label_3);
        resolver.txtLabel4 = (TextView) swipeView.findViewById(R.id.txt_label_4);
        resolver.txtLabel5 = (TextView) swipeView.findViewById(R.id.txt_label_5);
    }

    @Override
    protected void bindToggle(final YearSummaryAdapter resolver, final View swipeView) {
        // The listener is on the root view, while bindClick puts its own listener on the email
        // button inside it; a tap on the button is handled by the button and sends the report
        // without toggling the entry.
        swipeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read when the tap happens, so every tap flips it: a collapsed entry
                // expands and an expanded one collapses.
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    @Override
    protected void bindExpand(YearSummaryAdapter resolver) {
    }

    @Override
    protected void bindCollapse(YearSummaryAdapter resolver) {
    }

    @Override
    protected void bindChildPosition(int viewPosition) {
    }

    @Override
    protected void bindParentPosition(int position) {
    }

    @Override
    protected void bindClick(final YearSummaryAdapter resolver, final View swipeView) {
        swipeView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resolver.onReportEmailClick();
            }
        });
    }

    @Override
    protected void bindLongClick(final YearSummaryAdapter resolver, final View swipeView) {
    }

    @Deprecated
    @Override
    protected void bindAnimation(final int currentState, final int desiredState, final View swipeView) {
    }

    /**
     * Left empty, so the adapter keeps its view references and this binder keeps its resolver
     * after release.
     */
    @Deprecated
    @Override
    protected void unbind() {
    }
}

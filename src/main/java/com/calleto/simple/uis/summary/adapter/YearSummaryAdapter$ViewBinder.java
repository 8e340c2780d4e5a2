/*
 * Binds a YearSummaryAdapter to the item_year layout as an ordinary list item and serves as the
 * base of the load-more binder. bindViews stores the layout's views in the adapter's fields,
 * resolveView then lets the adapter fill them, bindClick connects the email button, and unbind
 * clears the fields and detaches the resolver.
 */
package com.calleto.simple.uis.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Keep;
import com.mindorks.placeholderview.ViewBinder;
import com.calleto.simple.R;

@Keep
public class YearSummaryAdapter$ViewBinder extends ViewBinder<YearSummaryAdapter, View> {

    public YearSummaryAdapter$ViewBinder(YearSummaryAdapter resolver) {
        super(resolver, R.layout.item_year, false);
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
    protected void bindViews(final YearSummaryAdapter resolver, final View placeholderView) {
        // Each lookup writes straight into a package-private field of the adapter, so the binder
        // must sit in the adapter's package, and onResolve depends on every id being found.
        resolver.recyclerView = (RecyclerView) placeholderView.findViewById(R.id.recycler_view);
        resolver.txtYearEmail = (TextView) placeholderView.findViewById(R.id.txt_year_email);
        resolver.txtEmail = (TextView) placeholderView.findViewById(R.id.txt_email);
        resolver.txtLabel1 = (TextView) placeholderView.findViewById(R.id.txt_label_1);
        resolver.txtLabel2 = (TextView) placeholderView.findViewById(R.id.txt_label_2);
        resolver.txtLabel3 = (TextView) placeholderView.findViewById(R.id.txt_label_3);
        resolver.txtLabel4 = (TextView) placeholderView.findViewById(R.id.txt_label_4);
        resolver.txtLabel5 = (TextView) placeholderView.findViewById(R.id.txt_label_5);
    }

    @Override
    protected void bindClick(final YearSummaryAdapter resolver, final View placeholderView) {
        placeholderView.findViewById(R.id.btn_email_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                resolver.onReportEmailClick();
            }
        });
    }

    @Override
    protected void bindLongClick(final YearSummaryAdapter resolver, final View placeholderView) {
    }

    @Override
    protected void unbind() {
        YearSummaryAdapter resolver = getResolver();
        // Both a live resolver and isNullable() are required; after the release, getResolver
        // returns null, so a second call to this method skips the block.
        if (resolver != null && isNullable()) {
            resolver.recyclerView = null;
            resolver.txtYearEmail = null;
            resolver.txtEmail = null;
            resolver.txtLabel1 = null;
            resolver.txtLabel2 = null;
            resolver.txtLabel3 = null;
            resolver.txtLabel4 = null;
            resolver.txtLabel5 = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }
}

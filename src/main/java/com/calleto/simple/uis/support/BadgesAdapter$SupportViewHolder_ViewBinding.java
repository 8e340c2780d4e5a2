/*
 * Binds the child views of one badge row to the holder's fields by id, and sends taps on the whole
 * row to the holder's onItemClick. unbind undoes both, so the row view no longer refers to the
 * holder.
 */
package com.calleto.simple.uis.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleto.simple.R;

public class BadgesAdapter$SupportViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, and a null value is how a second unbind is
     * detected.
     */
    private BadgesAdapter.SupportViewHolder target;

    /**
     * The row's root view is kept so unbind can detach the click listener it was given.
     */
    private View sourceView;

    @UiThread
    public BadgesAdapter$SupportViewHolder_ViewBinding(final BadgesAdapter.SupportViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // row or the view has another type.
        target.imgBadges = Utils.findRequiredViewAsType(source, R.id.img_badges, "field 'imgBadges'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTimeBadges = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTimeBadges'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_badges, "field 'txtDescription'", TextView.class);
        target.layoutIconBadges = Utils.findRequiredViewAsType(source, R.id.layout_badges, "field 'layoutIconBadges'", LinearLayout.class);
        view = source;
        sourceView = view;
        // The listener is set on the root view, so a tap anywhere in the row counts, and the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        BadgesAdapter.SupportViewHolder target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBadges = null;
        target.txtTitle = null;
        target.txtTimeBadges = null;
        target.txtDescription = null;
        target.layoutIconBadges = null;

        // The listener is removed because the anonymous listener captures target and would
        // otherwise keep the holder reachable from the row view.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}

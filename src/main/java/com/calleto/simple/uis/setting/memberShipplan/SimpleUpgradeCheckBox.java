/*
 * A plan card that inflates simple_upgrade_item into itself. It exposes setters for the header,
 * footer, plan and duration texts, and setChecked switches between the selected and unselected
 * looks. The card stores no checked flag of its own, so the activity decides which card is checked
 * and calls setChecked on each one.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.helper.ThemeUtils;

public class SimpleUpgradeCheckBox extends RelativeLayout {
    private TextView footerText;
    private TextView headerText;
    private View itemView;
    private View selectorView;
    private TextView planText;
    private View blackView;
    private TextView durationText;

    public SimpleUpgradeCheckBox(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleUpgradeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleUpgradeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * With attachToRoot set to true, inflate returns this view itself, so itemView is the card and
     * its background change in setChecked applies to the whole card.
     */
    private void initViews(Context ctx) {
        this.itemView = LayoutInflater.from(ctx).inflate(R.layout.simple_upgrade_item, this, true);
        this.headerText = (TextView) this.itemView.findViewById(R.id.tv_header);
        this.footerText = (TextView) this.itemView.findViewById(R.id.tv_footer);
        this.planText = (TextView) this.itemView.findViewById(R.id.tv_plan);
        this.durationText = (TextView) this.itemView.findViewById(R.id.tv_duration);
        this.selectorView = this.itemView.findViewById(R.id.selector);
        this.blackView = this.itemView.findViewById(R.id.black_view);
        // The overlay width is 28% of the screen width minus twice the _18sdp margin, using
        // integer math. For example, with 1080 px and a 50 px margin, (1080 − 100) × 28 / 100 =
        // 274 px.
        int itemWidth = ((getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen._18sdp) * 2)) * 28) / 100;
        ViewGroup.LayoutParams layoutParams = this.blackView.getLayoutParams();
        layoutParams.width = itemWidth;
        // Every card starts with the unselected look until the activity checks one.
        setChecked(false);
    }

    /**
     * Checked means white header and footer text, a visible selector and a transparent background.
     * Unchecked means theme iconColor text, a selector set to GONE (8) and a white solid
     * background. The plan and duration texts are not recoloured.
     */
    public void setChecked(boolean checked) {
        this.headerText.setTextColor(checked ? getResources().getColor(R.color.white) : ThemeUtils.getAttrColor(getContext(), R.attr.iconColor));
        this.footerText.setTextColor(checked ? getResources().getColor(R.color.white) : ThemeUtils.getAttrColor(getContext(), R.attr.iconColor));
        this.selectorView.setVisibility(checked ? VISIBLE : 8);
        this.itemView.setBackgroundResource(checked ? R.drawable.bg_transparent : R.drawable.bg_white_solid);
    }

    public void setFooterText(String footer) {
        this.footerText.setText(footer);
    }

    public void setHeaderText(String header) {
        this.headerText.setText(header);
    }

    public void setPlanDurationText(String duration) {
        this.durationText.setText(duration);
    }

    public void setPlanText(String plan) {
        this.planText.setText(plan);
    }
}

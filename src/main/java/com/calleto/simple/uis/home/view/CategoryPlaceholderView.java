/*
 * Frame layout holding a placeholder with a personal section, a business section and a large
 * category image, switched by an integer mode. Each constructor inflates the layout and lets
 * ButterKnife bind the three fields, so setCategoryPlaceholderMode can be called as soon as
 * construction returns. The mode decides which section is visible and whether the business or the
 * personal logo is shown.
 */
package com.calleto.simple.uis.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calleto.simple.R;

public class CategoryPlaceholderView extends FrameLayout {

    public CategoryPlaceholderView(Context context) {
        super(context);
        initViews();
    }

    public CategoryPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CategoryPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    View personalView;

    View businessView;

    ImageView categoryTypeImage;

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_category_placeholder, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Modes 1 and 3 show the business logo, and 3 also shows the business section. Modes 2 and 0
     * show the personal logo, and 2 also shows the personal section. Mode -1 hides all three
     * views.
     */
    public void setCategoryPlaceholderMode(int placeholderType) {
        switch (placeholderType) {
            case 1:
                personalView.setVisibility(View.GONE);
                businessView.setVisibility(View.GONE);
                categoryTypeImage.setVisibility(View.VISIBLE);
                categoryTypeImage.setImageResource(R.drawable.ic_business_logo_large);
                break;
            case 3:
                personalView.setVisibility(View.GONE);
                businessView.setVisibility(View.VISIBLE);
                categoryTypeImage.setVisibility(View.VISIBLE);
                categoryTypeImage.setImageResource(R.drawable.ic_business_logo_large);
                break;
            case 2:
                personalView.setVisibility(View.VISIBLE);
                businessView.setVisibility(View.GONE);
                categoryTypeImage.setVisibility(View.VISIBLE);
                categoryTypeImage.setImageResource(R.drawable.ic_personal_logo_large);
                break;
            case 0:
                personalView.setVisibility(View.GONE);
                businessView.setVisibility(View.GONE);
                categoryTypeImage.setVisibility(View.VISIBLE);
                categoryTypeImage.setImageResource(R.drawable.ic_personal_logo_large);
                break;
            // Only visibility is switched off here; the image resource set by an earlier mode
            // stays on the hidden view.
            case -1:
                personalView.setVisibility(View.GONE);
                businessView.setVisibility(View.GONE);
                categoryTypeImage.setVisibility(View.GONE);
                break;
            // Any other value leaves visibility and image exactly as the previous call set them.
            default:
                break;
        }
    }
}

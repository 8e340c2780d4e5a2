/*
 * Supplies one page per HelpSlide to a ViewPager. Each page is an inflated view with a title and a
 * subtitle, and that view is also used as the page's key.
 */
package com.calleto.simple.uis.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calleto.simple.R;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {
    private List<HelpSlide> slides;

    TextView txtTitle;
    TextView txtSubTitle;

    public HelpPagerAdapter(List<HelpSlide> slides) {
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Compares by identity because instantiateItem returns the inflated view itself as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_pager, container, false);
        // Rebinds the shared txtTitle and txtSubTitle fields to this page's views. After the call
        // they point at the most recently built page, so they are only valid for filling this one.
        ButterKnife.bind(this, view);
        HelpSlide slide = slides.get(position);
        txtTitle.setText(slide.getTitle());
        txtSubTitle.setText(slide.getSubTitle());
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

/*
 * Builds the help screen: a pager of four how-to slides with a dot indicator, links to
 * troubleshooting, live chat, email, privacy and terms, and a badge with the unread chat count.
 * onViewCreated builds the pager and registers this fragment as its page listener, so
 * onPageSelected swaps the indicator image. onResume refreshes the unread badge each time the
 * screen comes back to the front. Slide order in createSlides and icon order in createDotIcons
 * must stay aligned, since both are indexed by page position.
 */
package com.calleto.simple.uis.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.calleto.simple.R;
import com.calleto.simple.helper.ThemeUtils;
import com.calleto.simple.uis.base.BaseFragment;
import com.calleto.simple.uis.troubleshoot.TroubleshootActivity;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment<HelpViewModel> implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    ImageView imgNextPage;
    TextView txtCountUnread;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_help;
    }

    @Override
    public HelpViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(HelpViewModel.class);
    }

    private List<HelpSlide> createSlides() {
        List<HelpSlide> slides = new ArrayList<>();

        HelpSlide slideOne = new HelpSlide(getString(R.string.txt_how_to_add_a_trip),
                getString(R.string.txt_slide_sub_title));
        HelpSlide slideTwo = new HelpSlide(getString(R.string.txt_how_to_get_your_report),
                getString(R.string.txt_slide_sub_get_your_report));
        HelpSlide slideThree = new HelpSlide(getString(R.string.txt_how_to_access_my_old_trip),
                getString(R.string.txt_slide_sub_access_my_old_trip));
        HelpSlide slideFour = new HelpSlide(getString(R.string.txt_how_to_reclassify_my_trip),
                getString(R.string.txt_slide_sub_sub_reclassify_my_trip));

        // The order of adding fixes page positions 0 to 3, which onPageSelected maps to the dot
        // icon at the same index.
        slides.add(slideOne);
        slides.add(slideTwo);
        slides.add(slideThree);
        slides.add(slideFour);

        return slides;
    }

    private List<Integer> createDotIcons() {
        List<Integer> dotIcons = new ArrayList<>();
        dotIcons.add(R.drawable.ic_dot_one);
        dotIcons.add(R.drawable.ic_dot_two);
        dotIcons.add(R.drawable.ic_dot_three);
        dotIcons.add(R.drawable.ic_dot_four);

        return dotIcons;
    }

    private void setUpViewPager() {
        List<HelpSlide> slides = createSlides();
        HelpPagerAdapter mHelpAdapter = new HelpPagerAdapter(slides);
        viewPager.setAdapter(mHelpAdapter);
        viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registering this fragment is what makes onPageSelected run. The indicator image is not
        // set here, so before the first selection it shows whatever the layout gives it.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Show the dot icon that matches the selected page, falling back to the first one
        int iconResources;
        List<Integer> dotIcons = createDotIcons();
        iconResources = dotIcons.get(0);
        // Worked case: position 2 matches i = 2 and selects ic_dot_three.
        for (int i = 0; i < dotIcons.size(); i++) {
            if (i == position) {
                iconResources = dotIcons.get(i);
            }
        }
        imgNextPage.setImageResource(iconResources);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onTroubleshootClick() {
        startActivity(new Intent(activity, TroubleshootActivity.class));
    }

    public void onLayoutLiveChatClick() {
        Intercom.client().displayMessageComposer();
    }

    public void onLayoutEmailClick() {
        // ThemeUtils does the mail and browser hand-offs for these links, each with a fixed
        // address or page.
        ThemeUtils.sendEmail(activity, "info@mileage.example");
    }

    public void onPrivacyClick() {
        ThemeUtils.startBrowserWithUrl(activity, "https://mileage.example/privacy/");
    }

    public void onTermsClick() {
        ThemeUtils.startBrowserWithUrl(activity, "https://www.mileage.example/terms/");
    }

    private void updateUnreadCount() {
        final int unreadConversationCount = Intercom.client().getUnreadConversationCount();
        // A count of 3 shows the badge with the text 3. Zero hides it with GONE, so it takes no
        // space.
        if (unreadConversationCount != 0) {
            txtCountUnread.setVisibility(View.VISIBLE);
            txtCountUnread.setText(String.valueOf(unreadConversationCount));
        } else {
            txtCountUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Refreshing on every resume picks up chats that were read or received while the user was
        // on another screen.
        super.onResume();
        updateUnreadCount();
    }
}

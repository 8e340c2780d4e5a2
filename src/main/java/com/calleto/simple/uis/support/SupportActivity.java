/*
 * Shows the user's badge history grouped into three tiers. On each resume it observes the history
 * from the view model, counts the entries per tier, and fills one row per tier with that count and
 * the time of the tier's first entry. Tapping a row opens GetBadgesActivity with that tier's
 * option number.
 */
package com.calleto.simple.uis.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calleto.simple.R;
import com.calleto.simple.services.models.response.Badges;
import com.calleto.simple.uis.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends BaseActivity<SupportViewModel> {

    @BindView(R.id.recycler_badges)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBarStyle();
        setTitle(getString(R.string.title_support_badges));
        showIconBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_badges;
    }

    /**
     * initViews runs on every resume, so the history is observed again, for example after
     * returning from GetBadgesActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViews();
    }

    @Override
    public SupportViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(SupportViewModel.class);
    }

    private void initViews() {
        // The indicator is hidden in the observer, whether the result succeeded or failed.
        showIndicator(true);
        viewModel.getListHistory().observe(this, resource -> {
            showIndicator(false);
            if (resource != null && resource.isSucceed()) {
                List<Badges> data = resource.data;
                if (data != null) {
                    showBadgeCounts(data);
                }
            } else {
                // A null resource gives an empty toast, and a failed one shows its message.
                showToastMessage(resource != null ? resource.message : "");
            }
        });
    }

    private void showBadgeCounts(List<Badges> items) {
        List<Badges> diamond = new ArrayList<>();
        List<Badges> gold = new ArrayList<>();
        List<Badges> silver = new ArrayList<>();
        // Entries with any other option fall into none of the lists and are not counted.
        if (items != null && items.size() > 0) {
            // 4 = diamond, 3 = gold, 2 = silver
            for (Badges item : items) {
                if (item.getTippingOption() == 4) diamond.add(item);
                else if (item.getTippingOption() == 3) gold.add(item);
                else if (item.getTippingOption() == 2) silver.add(item);
            }
        }
        // Positions 0, 1 and 2 of the initBadges list are treated as diamond, gold and silver.
        final List<Badges> badgesList = Badges.initBadges();
        Badges diamondBadge = badgesList.get(0);
        Badges goldBadge = badgesList.get(1);
        Badges silverBadge = badgesList.get(2);
        diamondBadge.setCount(diamond.size());
        // For example, two gold entries give count 2 and the time of the first one in server
        // order. With no entries the placeholder text is used, and the adapter shows it
        // unformatted because the count is 0.
        diamondBadge.setTippingTime(diamond.size() > 0 ? diamond.get(0).getTippingTime() : getString(R.string.txt_no_time_badges));
        goldBadge.setCount(gold.size());
        goldBadge.setTippingTime(gold.size() > 0 ? gold.get(0).getTippingTime() : getString(R.string.txt_no_time_badges));
        silverBadge.setCount(silver.size());
        silverBadge.setTippingTime(silver.size() > 0 ? silver.get(0).getTippingTime() : getString(R.string.txt_no_time_badges));

        // A new adapter and layout manager are set each time data arrives.
        final BadgesAdapter adapter = new BadgesAdapter(badgesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(position -> {
            Intent intent = new Intent(this, GetBadgesActivity.class);
            // The tier's option number is passed, and GetBadgesActivity uses 4, 3 and 2 to
            // preselect diamond, gold or silver.
            intent.putExtra("EXTRA_BADGES", badgesList.get(position).getTippingOption());
            startActivity(intent);
        });
    }
}

/*
 * Coordinator-layout overlay that shows a vertical, divider-separated list of category names and
 * passes its button and row taps to the CategoryOverlayListener given at construction. The
 * constructor inflates the layout and ButterKnife fills the bound fields, so recyclerView and the
 * header views exist before setCategoriesData uses them. setCategoriesData keeps one adapter
 * across calls, replacing its type and items each time. It also picks the header icon and title
 * from the category type.
 */
package com.calleto.simple.uis.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calleto.simple.R;
import com.calleto.simple.uis.home.adapter.CategoryListAdapter;
import com.calleto.simple.uis.home.listener.CategoryOverlayListener;

import java.util.List;
import java.util.Objects;

public class CategoriesOvelayView extends CoordinatorLayout {

    public CategoriesOvelayView(Context context, CategoryOverlayListener listener) {
        super(context);
        this.listener = listener;
        initViews(context);
    }

    ImageView imageViewCategory;

    TextView titleTextView;

    RecyclerView recyclerView;

    private CategoryListAdapter categoryListAdapter;

    private CategoryOverlayListener listener;

    private void initViews(Context context) {
        View view = inflate(getContext(), R.layout.layout_categories_overlay, this);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException
        // rather than later inside the decoration.
        itemDecoration.setDrawable(Objects.requireNonNull(context.getDrawable(R.drawable.divider)));
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void onCloseClick() {
        listener.onCloseClick();
    }

    public void onCustomizeClick() {
        listener.onCustomizeClick();
    }


    public void onMenuClick() {
        listener.onMenuListClick();
    }

    public void setCategoriesData(int categoryType, List<String> items){
        // The adapter is created on the first call and reused afterwards, so later calls only
        // replace its type and items.
        if (categoryListAdapter == null) categoryListAdapter = new CategoryListAdapter(getContext());

        categoryListAdapter.setCategoryType(categoryType);
        categoryListAdapter.setItems(items);
        recyclerView.setAdapter(categoryListAdapter);
        categoryListAdapter.notifyDataSetChanged();

        categoryListAdapter.setOnItemClickListener((view, position) -> {
            // The name is looked up in the adapter's current item list by the clicked position
            // when the tap happens.
            String name = (String) categoryListAdapter.getItems().get(position);
            listener.onItemClick(position, name);
        });

        // 1 is the personal category, anything else is shown as business
        if (categoryType == 1) {
            imageViewCategory.setImageResource(R.drawable.ic_personal);
            titleTextView.setText(getContext().getString(R.string.personal));
        } else {
            imageViewCategory.setImageResource(R.drawable.ic_business);
            titleTextView.setText(getContext().getString(R.string.business));
        }

    }

}

/*
 * List screen for one set of items: personal or business categories, or custom personal or
 * business purposes, chosen by three intent flags. onCreate builds the RecyclerView with drag
 * support and registers for pushed category updates, and onResume fetches categories again. Both
 * paths fill the adapter and record its items string as a baseline. Leaving the screen compares
 * the adapter's current string with that baseline and sends the new order to the view model only
 * if it differs. Add and delete open AddCategoryActivity and DeleteCategoryActivity, passing the
 * flags as extras.
 */
package com.calleto.simple.uis.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.model.TripCategories;
import com.calleto.simple.uis.base.BaseActivity;
import com.calleto.simple.uis.category.adapter.CategoryActionListener;
import com.calleto.simple.uis.category.adapter.CategoryCustomAdapter;
import com.calleto.simple.uis.category.adapter.CategoryItemTouchCallback;
import com.calleto.simple.uis.home.MileageViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryActivity extends BaseActivity<MileageViewModel> implements CategoryActionListener {

  RecyclerView recyclerView;
  Button btnAddCategory;
  Button btnDone;

  /**
   * Created in setupRecyclerView during onCreate; both observers also create one if it is still
   * null.
   */
  private CategoryCustomAdapter adapter;
  private ItemTouchHelper itemTouchHelper;
  private List<String> personalCategories = new ArrayList<>();
  private List<String> businessCategories = new ArrayList<>();
  private boolean isCustomPurpose = false;
  private boolean isBusinessPurpose = false;
  private boolean isPersonalCategory = false;
  /**
   * The adapter's items string captured after each load. onBackPressed saves the order only when
   * the current string differs from it.
   */
  private String originalItemsString = "";

  /**
   * isBusinessCategory means business items are wanted. Business items are shown when they exist
   * and either business is wanted or there are no personal items. Otherwise personal items are
   * shown when personal is wanted and they exist. When neither branch matches, the adapter keeps
   * its previous items. For example, asking for personal when the personal list is empty and the
   * business list is not shows business.
   */
  private void bindCategories(TripCategories tripCategories, boolean isBusinessCategory) {
    if ((isBusinessCategory || tripCategories.getPersonals() == null || tripCategories.getPersonals().isEmpty()) &&
        (tripCategories.getBusiness() != null && !tripCategories.getBusiness().isEmpty())) {
      this.businessCategories = tripCategories.getListBusinessCategories();
      adapter.setItems(this.businessCategories);
    } else if (!isBusinessCategory && (tripCategories.getPersonals() != null && !tripCategories.getPersonals().isEmpty())) {
      this.personalCategories = tripCategories.getListPersonalCategories();
      adapter.setItems(this.personalCategories);
    }
  }

  /**
   * The flag sets both buttons: custom purpose screens show Done and hide Add, and category
   * screens show Add and hide Done.
   */
  private void setupRecyclerView(boolean isCustomPurpose) {
    adapter = new CategoryCustomAdapter(this, this);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
    // requireNonNull makes setup throw NullPointerException if the divider drawable cannot be
    // loaded.
    dividerItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.divider)));
    recyclerView.addItemDecoration(dividerItemDecoration);
    CategoryItemTouchCallback callback = new CategoryItemTouchCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(callback);
    this.itemTouchHelper.attachToRecyclerView(recyclerView);

    btnAddCategory.setVisibility(isCustomPurpose ? View.GONE : View.VISIBLE);
    btnDone.setVisibility(isCustomPurpose ? View.VISIBLE : View.GONE);
  }

  private void getCategories() {
    // Called from every onResume, so coming back from the add or delete screen reloads the list.
    // Failed results and results without data leave the list and the baseline unchanged.
    this.viewModel.fetchCategories().observe(this, result -> {
      if (result != null && result.isSucceed() && result.data != null) {
        TripCategories tripCategories = (TripCategories) result.data;
        if (adapter == null) adapter = new CategoryCustomAdapter(this, this);
        // The flag passed means business: isBusinessPurpose for purposes, otherwise the opposite
        // of isPersonalCategory.
        this.bindCategories(tripCategories, this.isCustomPurpose ? this.isBusinessPurpose : !this.isPersonalCategory);
        // The baseline is reset after every load, so a reload by itself never counts as a reorder.
        originalItemsString = this.adapter.getItemsString();
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_category;
  }

  @Override
  public MileageViewModel getViewModel() {
    return ViewModelProviders.of(this, this.viewModelFactory).get(MileageViewModel.class);
  }

  public void onAddNewCastegoryClick() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("CATEGORY_TYPE_KEY", this.isPersonalCategory);
    Intent intent = new Intent(this, AddCategoryActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void onBackClick() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Back, the layout back view and Done all end up here, so each of them saves a changed order
    // before leaving.
    String itemsString = adapter.getItemsString();
    if (!itemsString.equals(originalItemsString)) {
      showIndicator(true);
      // update order
      disposables.add(viewModel.orderCategory(isCustomPurpose ? isBusinessPurpose ? 1 : 0 : isPersonalCategory ? 0 : 1, itemsString)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(super::onBackPressed, throwable -> {
            showIndicator(false);
            super.onBackPressed();
          }));
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      this.isPersonalCategory = bundle.getBoolean("CATEGORY_TYPE_KEY");
      this.isCustomPurpose = bundle.getBoolean("EXTRA_IS_CUSTOM_PURPOSE");
      this.isBusinessPurpose = bundle.getBoolean("EXTRA_BUSINESS_CUSTOM_PURPOSE");
    }

    // isPersonalCategory is checked first and gives the personal category title even when a
    // purpose flag is set. Otherwise the purpose flags pick an edit purpose title, and all
    // remaining cases get the business category title.
    this.setTitle(getString(isPersonalCategory ? R.string.txt_custom_personal_title :
        this.isCustomPurpose ? isBusinessPurpose ? R.string.title_edit_business_purpose : R.string.title_edit_personal_purpose : R.string.txt_custom_business_title));
    this.setIconActionBar(this, R.drawable.ic_back_button);
    this.showIconBack();
    this.applyWhiteStatusBarStyle();
    // The list and adapter are built before the observer is registered, so pushed updates normally
    // find an adapter already in place.
    this.setupRecyclerView(this.isCustomPurpose);
    this.registerObserverDataUpdate();
  }

  public void onDoneUpdateClick() {
    onBackPressed();
  }

  @Override
  public void onItemDelete(String text) {
    // All three flags and the item text are passed so the delete screen can compute the same type
    // code. The list is reloaded in onResume when that screen closes.
    Bundle bundle = new Bundle();
    bundle.putBoolean("EXTRA_IS_CUSTOM_PURPOSE", isCustomPurpose);
    bundle.putBoolean("EXTRA_BUSINESS_CUSTOM_PURPOSE", isBusinessPurpose);
    bundle.putBoolean("CATEGORY_TYPE_KEY", isPersonalCategory);
    bundle.putString("CATEGORY_ITEM_KEY", text);
    Intent intent = new Intent(this, DeleteCategoryActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

  }

  @Override
  public void onStopDrag(RecyclerView.ViewHolder viewHolder) {

  }

  /**
   * Pushed category updates pick personal items only when the screen shows personal categories or
   * personal purposes and they exist. Otherwise non-empty business items are used.
   */
  public void registerObserverDataUpdate() {
    this.viewModel.getCategoriesLiveData().observe(this, tripCategories -> {
      if (tripCategories != null) {
        if (adapter == null) adapter = new CategoryCustomAdapter(this, this);
        if ((isCustomPurpose ? !isBusinessPurpose : isPersonalCategory) && (tripCategories.getPersonals() != null
            && !tripCategories.getPersonals().isEmpty())) {
          this.personalCategories = tripCategories.getListPersonalCategories();
          adapter.setItems(this.personalCategories);
        } else if (tripCategories.getBusiness() != null && !tripCategories.getBusiness().isEmpty()) {
          this.businessCategories = tripCategories.getListBusinessCategories();
          adapter.setItems(this.businessCategories);
        }
        // The baseline is taken even when neither branch set new items, so it always matches what
        // the adapter now holds.
        originalItemsString = this.adapter.getItemsString();
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than only in onCreate picks up changes made on the add and delete
    // screens.
    this.getCategories();
  }
}

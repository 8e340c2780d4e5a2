/*
 * Confirmation screen for deleting one named category or purpose. onCreate reads the name and
 * three type flags from the intent and shows a formatted question. onDeleteClick sends the type
 * code and name to CategoryEditViewModel. Cancel finishes at once, and back goes through
 * onBackPressed.
 */
package com.calleto.simple.uis.category;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeleteCategoryActivity extends BaseActivity<CategoryEditViewModel> {

    /**
     * Set by DeleteCategoryActivity_ViewBinding from message_delete_tv and cleared by its unbind.
     */
    TextView messageDeleteTv;

    /**
     * Null until onCreate reads CATEGORY_ITEM_KEY from the extras.
     */
    private String categoryName;
    private boolean isPersonalCategory = false;
    private boolean isCustomPurpose = false;
    private boolean isBusinessPurpose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_category;
    }

    @Override
    public CategoryEditViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(CategoryEditViewModel.class);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    public void onCancelClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isPersonalCategory  = bundle.getBoolean("CATEGORY_TYPE_KEY");
            this.isBusinessPurpose = bundle.getBoolean("EXTRA_BUSINESS_CUSTOM_PURPOSE");
            this.isCustomPurpose = bundle.getBoolean("EXTRA_IS_CUSTOM_PURPOSE");
            this.categoryName = bundle.getString("CATEGORY_ITEM_KEY");

            // The message is set only when extras exist; with none, the view keeps the text from
            // its layout.
            String message = String.format(getString(R.string.are_you_sure_delete_category), categoryName);
            this.messageDeleteTv.setText(message);
        }
        this.setTitle(getString(R.string.txt_delete_category));
        this.showIconBack(R.drawable.ic_close);
        this.applyWhiteStatusBarStyle();
    }

    public void onDeleteClick() {
        // The screen is closed only when the delete completes; the indicator is cleared either way.
        showIndicator(true);

        // 0: personal, 1: business
        int type = isCustomPurpose ? isBusinessPurpose ? 1 : 0 : isPersonalCategory ? 0 : 1;
        // This uses the same type rule as AddCategoryActivity, so the flags from
        // CategoryActivity.onItemDelete select the list the item came from. For example, a custom
        // business purpose gives 1, and a personal category gives 0.
        disposables.add(viewModel.deleteCategory(type, this.categoryName)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    showIndicator(false);
                    finish();
                }, throwable -> showIndicator(false)));
    }
}

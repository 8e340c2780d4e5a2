/*
 * Screen that adds one category or purpose name. onCreate reads three boolean flags from the
 * launching intent and picks the title from them. onConfirmClick sends the typed text and a
 * numeric type code to CategoryEditViewModel. The same flags decide whether a successful add
 * reopens CategoryActivity with the purpose flags before this screen closes.
 */
package com.calleto.simple.uis.category;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.calleto.simple.R;
import com.calleto.simple.uis.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddCategoryActivity extends BaseActivity<CategoryEditViewModel> {

    /**
     * Set by AddCategoryActivity_ViewBinding from the edt_category view and cleared to null by its
     * unbind.
     */
    TextView categoryTv;

    /**
     * All flags default to false, so a launch without extras behaves as a business category: type
     * 1 and the new business category title.
     */
    private boolean isPersonalCategory = false;
    private boolean isCustomPurpose = false;
    private boolean isBusinessPurpose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_category;
    }

    @Override
    public CategoryEditViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(CategoryEditViewModel.class);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    public void onConfirmClick() {
        String category = this.categoryTv.getText().toString();
        // A blank field does nothing: no indicator is shown and no request is sent.
        if (!category.isEmpty()) {
            showIndicator(true);

            // 0: personal, 1: business
            int type = isCustomPurpose ? isBusinessPurpose ? 1 : 0 : isPersonalCategory ? 0 : 1;

            // The add runs on the computation scheduler and both callbacks run on the main thread,
            // so they can hide the indicator and start activities. On failure only the indicator
            // is hidden and the screen stays open, so the user can retry.
            disposables.add(viewModel.addCategory(type, category)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        showIndicator(false);
                        // Only custom purpose adds open CategoryActivity again, passing both
                        // purpose flags; category adds just finish.
                        if (isCustomPurpose) {
                            Intent intent = new Intent(AddCategoryActivity.this, CategoryActivity.class);
                            intent.putExtra("EXTRA_IS_CUSTOM_PURPOSE", true);
                            intent.putExtra("EXTRA_BUSINESS_CUSTOM_PURPOSE", isBusinessPurpose);
                            startActivity(intent);
                        }
                        finish();
                    }, throwable -> showIndicator(false)));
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

        // Purpose flags are checked first, then isPersonalCategory. For example, custom purpose
        // with business true gives the new business purpose title, and a plain launch with
        // personal false gives the new business category title.
        this.setTitle(getString(this.isCustomPurpose ? isBusinessPurpose ? R.string.txt_new_business_purpose
                : R.string.txt_new_personal_purpose : isPersonalCategory ? R.string.txt_new_personal_category :
                R.string.txt_new_business_category));
        this.showIconBack(R.drawable.ic_back);
        this.applyWhiteStatusBarStyle();
    }
}

/*
 * Thin view model for the add and delete screens: each method passes the type code and name to
 * CategoryRepository and returns the repository's Completable unchanged for the caller to
 * subscribe to.
 */
package com.calleto.simple.uis.category;

import com.calleto.simple.repository.CategoryRepository;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Completable;

public class CategoryEditViewModel extends BaseViewModel {
    private CategoryRepository repository;

    public CategoryEditViewModel(CategoryRepository repository) {
        this.repository = repository;
    }

    /**
     * categoryType uses the callers' codes, 0 for personal and 1 for business.
     */
    public Completable addCategory(int categoryType, String category) {
        return this.repository.addCategory(categoryType, category);
    }

    public Completable deleteCategory(int categoryType, String category) {
        return this.repository.deleteCategory(categoryType, category);
    }
}

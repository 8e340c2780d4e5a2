/*
 * Contract for adding and deleting a category by id and title, each reported as a Completable.
 */
package com.calleto.simple.repository;

public interface CategoryRepository {
    io.reactivex.Completable addCategory(int id, String title);

    io.reactivex.Completable deleteCategory(int id, String title);
}

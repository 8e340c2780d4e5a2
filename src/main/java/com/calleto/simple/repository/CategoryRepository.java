package com.calleto.simple.repository;

/**
 * Both calls take the same category id and title pair.
 */
public interface CategoryRepository {
    i.f.b_2 addCategory(int id, String title);

    i.f.b_2 deleteCategory(int id, String title);
}

package com.calleto.simple.categories;

/**
 * This is the category helper, used to write the name of the category based on its ID
 */
public class CategoryHelper {
    /**
     * Any ID other than 1 or 2 returns an empty string, never null.
     */
    public static String getCategoryString(int id){
        switch(id){
            case 1: return "Personal";
            case 2: return "Business";
        }
        return "";
    }

}

/*
 * Reads achievement categories from a nested array resource whose outer array lists references to
 * inner arrays holding an id and a title.
 */
package com.zenveria.seven.legacy.core.resources.manager;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.achievement.AchievementCategory;

import java.util.ArrayList;
import java.util.List;

public class AchievementCategoryManager {

    public static List<AchievementCategory> getAllCategories(Resources res){

        List<AchievementCategory> categories = new ArrayList<>();
        TypedArray catArr = res.obtainTypedArray(R.array.achievement_categories);

        for(int i = 0; i < catArr.length(); i++) {
            // Index 0 of each inner array is the id (-1 if absent) and index 1 the title; each
            // inner array is recycled once read.
            TypedArray catItem = res.obtainTypedArray(catArr.getResourceId(i, -1));

            int id = catItem.getInt(0, -1);
            String title = catItem.getString(1);

            categories.add(new AchievementCategory(id, title));

            catItem.recycle();
        }

        catArr.recycle();

        return categories;
    }

    /**
     * Parses the whole resource again on every call and returns the first category with a matching
     * id, or null when none matches.
     */
    public static AchievementCategory getCategoryById(int id, Resources res){
        List<AchievementCategory> allCat = getAllCategories(res);

        for(AchievementCategory tmpCat : allCat){
            if (tmpCat.getId() == id)
                return tmpCat;
        }

        return null;
    }

}

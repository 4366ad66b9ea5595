/*
 * Builds achievement categories from Android array resources: a top-level array holds one
 * reference per category, and each referenced array gives an integer id at index 0 and a title at
 * index 1. getCategoryById reparses the whole resource list on every call and returns null when no
 * id matches.
 */
package com.zenveria.seven.model.data.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.achievement.AchievementCategory;

import java.util.ArrayList;
import java.util.List;

public class AchievementCategoryManager {
    public static List<AchievementCategory> getAllCategories(Resources resources) {
        List<AchievementCategory> categories = new ArrayList<>();
        TypedArray typedArray = resources.obtainTypedArray(R.array.achievement_categories);
        for (int i=0;i<typedArray.length();i++) {
            TypedArray categoryTypedArray =  resources.obtainTypedArray(typedArray.getResourceId(i, -1));
            // A missing id reads as -1. Each nested array is recycled right after reading, before
            // the next one is obtained.
            int id = categoryTypedArray.getInt(0, -1);
            String title = categoryTypedArray.getString(1);
            categories.add(new AchievementCategory(id, title));
            categoryTypedArray.recycle();
        }
        typedArray.recycle();

        return categories;
    }

    public static AchievementCategory getCategoryById(int id, Resources resources) {
        for (AchievementCategory resourceCategory : AchievementCategoryManager.getAllCategories(resources)) {
            if (resourceCategory.getId() == id) {
                return resourceCategory;
            }
        }
        return null;
    }
}

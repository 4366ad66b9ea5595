/*
 * Answers category lookups by delegating straight to WorkoutCategoryManager and keeps no state of
 * its own.
 */
package com.zenveria.seven.legacy.core.data.repository.workout_categories

import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager

/**
 * Categories from [WorkoutCategoryManager].
 */
class WorkoutCategoryRepositoryImpl : WorkoutCategoryRepository {
    /**
     * The nullable result is passed on unchanged, including for an unknown id.
     */
    override fun getCategoryById(categoryId: Int): WorkoutCategory? =
        WorkoutCategoryManager.getCategoryById(categoryId)
}

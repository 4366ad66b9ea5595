package com.zenveria.seven.legacy.core.data.repository.workout_categories

import com.zenveria.seven.legacy.core.resources.model.workout_category.WorkoutCategoryId
import com.zenveria.seven.model.data.resource.WorkoutCategory

/**
 * The workout categories the app defines.
 */
interface WorkoutCategoryRepository {
    /** The category with the id, or null for an unknown id. */
    fun getCategoryById(@WorkoutCategoryId categoryId: Int): WorkoutCategory?
}

package com.zenveria.seven.legacy.core.data.repository

import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory

/**
 * The exercise filters and their categories, as the app's resources define them.
 */
interface ExerciseFilterRepository {

    /** Every workout filter, with the 'All' filter first. */
    suspend fun getExerciseFilters(): List<ExerciseFilter>

    suspend fun getAllCategories(): List<ExerciseFilterCategory>
}

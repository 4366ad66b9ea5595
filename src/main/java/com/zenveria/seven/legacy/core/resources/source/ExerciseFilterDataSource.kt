package com.zenveria.seven.legacy.core.resources.source

import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory

/**
 * The exercise filters and their categories, as the app's resources define them.
 */
interface ExerciseFilterDataSource {
    /** Every workout filter, with the 'All' filter first. */
    fun getExerciseFilters(): List<ExerciseFilter>

    fun getAllCategories(): List<ExerciseFilterCategory>
}

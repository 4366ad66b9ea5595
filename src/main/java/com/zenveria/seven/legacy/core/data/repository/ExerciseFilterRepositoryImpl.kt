/*
 * Reads the exercise filters and categories from the resources of the context passed in at
 * construction. Nothing is cached, so each call goes through ExerciseFilterManager again.
 */
package com.zenveria.seven.legacy.core.data.repository

import android.content.Context
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory

/**
 * Reads the filters through [ExerciseFilterManager] from the app's resources.
 */
class ExerciseFilterRepositoryImpl(
    private val context: Context,
) : ExerciseFilterRepository {

    /**
     * Passes false as the second argument of getAllFilters on every call; that flag cannot be
     * changed through this repository.
     */
    override suspend fun getExerciseFilters(): List<ExerciseFilter> =
        ExerciseFilterManager.getAllFilters(context.resources, false)

    override suspend fun getAllCategories(): List<ExerciseFilterCategory> =
        ExerciseFilterManager.getAllCategories(context.resources)
}

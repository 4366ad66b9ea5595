/*
 * Passes both interface calls straight to ExerciseFilterManager with the context's current
 * resources and caches nothing, so each call reads the resources anew.
 */
package com.zenveria.seven.legacy.core.resources.source

import android.content.Context
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory

/**
 * Reads the filters through [ExerciseFilterManager], on every call, from the context's resources.
 */
class ExerciseFilterDataSourceImpl(
    private val context: Context,
) : ExerciseFilterDataSource {

    /**
     * The false flag goes to the manager unchanged, as its second argument.
     */
    override fun getExerciseFilters(): List<ExerciseFilter> =
        ExerciseFilterManager.getAllFilters(context.resources, false)

    override fun getAllCategories(): List<ExerciseFilterCategory> =
        ExerciseFilterManager.getAllCategories(context.resources)
}

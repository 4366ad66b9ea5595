/*
 * Holds flags for filtering workout results; each defaults to false except excludeEpic, which
 * defaults to true.
 */
package com.zenveria.seven.legacy.core.data.model

data class WorkoutResultQuery(
    val excludeLocked: Boolean = false,
    val excludeDefault: Boolean = false,
    val excludeFreestyle: Boolean = false,
    val excludeCustom: Boolean = false,
    val excludeEpic: Boolean = true
) {
    companion object {
        /**
         * Preset that also excludes epic workouts, since excludeEpic keeps its default of true.
         */
        val excludeFreestyleAndCustomQuery = WorkoutResultQuery(
            excludeFreestyle = true,
            excludeCustom = true
        )
    }
}

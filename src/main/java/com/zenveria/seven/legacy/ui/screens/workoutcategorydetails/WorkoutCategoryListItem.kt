/*
 * Models a workout category list's two row kinds, workout rows and difficulty headers, each
 * exposing a string key.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel

sealed interface WorkoutCategoryListItem {

    val key: String

    data class WorkoutItem(
        val listItemModel: WorkoutListItemModel
    ) : WorkoutCategoryListItem {
        /**
         * The prefix keeps workout keys distinct from header keys even when the id and level value
         * share the same text.
         */
        override val key: String
            get() = "workout_" + listItemModel.id
    }

    data class Header(
        val difficulty: ROFitnessLevel
    ) : WorkoutCategoryListItem  {
        override val key: String
            get() = "header_" + difficulty.value
    }

}

package com.zenveria.seven.legacy.ui.screens.workouttab.model

import androidx.annotation.StringRes
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager

/**
 * The two rows of category chips of the workout tab.
 */
data class WorkoutCategoriesUI(
    val top: List<Item>,
    val bottom: List<Item>,
) {
    data class Item(val type: Type)

    /**
     * The categories a chip can open; each chip is labelled with its category's title.
     */
    enum class Type(val category: WorkoutCategory) {
        CARDIO(WorkoutCategoryManager.CATEGORY_FOR_CARDIO),
        STRENGTH(WorkoutCategoryManager.CATEGORY_FOR_STRENGTH),
        MOBILITY(WorkoutCategoryManager.CATEGORY_FOR_MOBILITY),
        BEGINNER(WorkoutCategoryManager.CATEGORY_FOR_BEGINNER),
        INTERMEDIATE(WorkoutCategoryManager.CATEGORY_FOR_INTERMEDIATE),
        ADVANCED(WorkoutCategoryManager.CATEGORY_FOR_ADVANCED);

        @get:StringRes
        val stringResId: Int
            get() = category.title
    }

    companion object {
        /**
         * The built-in rows: workout types on top, fitness levels below.
         */
        fun forPreview(): WorkoutCategoriesUI = WorkoutCategoriesUI(
            top = listOf(Type.CARDIO, Type.STRENGTH, Type.MOBILITY).map(::Item),
            bottom = listOf(Type.BEGINNER, Type.INTERMEDIATE, Type.ADVANCED).map(::Item),
        )
    }
}

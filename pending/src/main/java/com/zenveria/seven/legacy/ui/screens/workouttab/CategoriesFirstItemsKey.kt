package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.core.resources.model.workout_category.WorkoutCategory

// Maps an item index to the key chosen for the item at that index.
internal class CategoriesFirstItemsKey(
    private val keySelector: (WorkoutCategory) -> Any?,
    private val items: List<WorkoutCategory>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; the key comes only from
        // keySelector.
        val item = items[index]
        return keySelector.invoke(item)
    }
}

package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.model.data.resource.WorkoutCategory

// Maps an item index to the content type of the item at that index.
internal class CategoriesFirstItemsType(
    private val keySelector: (WorkoutCategory) -> Any?,
    private val items: List<WorkoutCategory>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Same lookup as the key mapper, but here keySelector's result serves as content type.
        val item = items[index]
        return keySelector.invoke(item)
    }
}

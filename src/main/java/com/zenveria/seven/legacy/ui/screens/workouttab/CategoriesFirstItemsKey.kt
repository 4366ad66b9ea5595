package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.model.data.resource.WorkoutCategory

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

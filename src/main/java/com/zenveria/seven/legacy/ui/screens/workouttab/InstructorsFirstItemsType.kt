package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.model.instructor.Instructor

// Maps an item index to the content type of the item at that index.
internal class InstructorsFirstItemsType(
    private val keySelector: (Instructor) -> Any?,
    private val items: List<Instructor>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Same lookup as the key mapper; keySelector's result serves as content type.
        val item = items[index]
        return keySelector.invoke(item)
    }
}

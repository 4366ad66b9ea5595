package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.model.instructor.Instructor

// Maps an item index to the key chosen for the item at that index.
internal class InstructorsSecondItemsKey(
    private val keySelector: (Instructor) -> Any?,
    private val items: List<Instructor>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; the key comes only from
        // keySelector.
        val item = items[index]
        return keySelector.invoke(item)
    }
}

/*
 * Maps a list index to the mapper's result for the item stored there; an index out of range
 * throws.
 */
package com.zenveria.seven.ui.screens.plantab

internal class ListKeyMapper(private val mapper: (Any?) -> Any?,
                    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}

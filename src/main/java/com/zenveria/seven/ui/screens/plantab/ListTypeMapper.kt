/*
 * Maps a list index to whatever the mapper returns for the item stored at that index; an index out
 * of range throws.
 */
package com.zenveria.seven.ui.screens.plantab

internal class ListTypeMapper(private val mapper: (Any?) -> Any?,
                              private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}

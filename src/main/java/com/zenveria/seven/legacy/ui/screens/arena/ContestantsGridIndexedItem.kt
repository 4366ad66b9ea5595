/*
 * Turns a callback that takes an index and an item into an (Int) -> Any function by looking up
 * each index in the list.
 */
package com.zenveria.seven.legacy.ui.screens.arena

private class ContestantsGridIndexedItem(
    private val block: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override operator fun invoke(index: Int): Any = block(index, items[index])
}

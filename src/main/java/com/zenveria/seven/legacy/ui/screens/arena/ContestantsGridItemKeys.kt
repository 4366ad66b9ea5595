/*
 * Maps every index to null, after reading the list entry at that index.
 */
package com.zenveria.seven.legacy.ui.screens.arena

private class ContestantsGridItemKeys(
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/*
 * Turns a two-argument key function into an index-only lambda by looking up the item list at that
 * index.
 */
package com.zenveria.seven.ui.screens.arena

import com.zenveria.seven.model.entities.ArenaContestants

internal class ContestantsGridKey(
    private val key: (index: Int, item: List<ArenaContestants?>) -> Any,
    private val items: List<List<ArenaContestants?>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

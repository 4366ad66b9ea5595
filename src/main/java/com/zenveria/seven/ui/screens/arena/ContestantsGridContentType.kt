/*
 * Gives every lazy list index a null content type, after first reading items at that index.
 */
package com.zenveria.seven.ui.screens.arena

import com.zenveria.seven.model.entities.ArenaContestants

internal class ContestantsGridContentType(
    private val items: List<List<ArenaContestants?>>
) : (Int) -> Any? {
    // Rows share no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

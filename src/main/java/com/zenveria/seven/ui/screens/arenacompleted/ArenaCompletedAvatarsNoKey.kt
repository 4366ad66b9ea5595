package com.zenveria.seven.ui.screens.arenacompleted

/**
 * An index out of range throws rather than yielding null.
 */
class ArenaCompletedAvatarsNoKey(private val avatars: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every avatar shares the null content type; the lookup still checks the index.
        avatars[index]
        return null
    }
}

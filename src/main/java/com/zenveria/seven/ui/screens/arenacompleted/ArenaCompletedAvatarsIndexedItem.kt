/*
 * Maps an index to content called with that index and the avatar string stored there.
 */
package com.zenveria.seven.ui.screens.arenacompleted

class ArenaCompletedAvatarsIndexedItem(
    private val content: (Int, String) -> Any,
    private val avatars: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = content.invoke(index, avatars[index])
}

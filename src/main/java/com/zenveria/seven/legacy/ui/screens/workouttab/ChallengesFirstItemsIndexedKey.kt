package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

// Maps an item index to the key chosen for the index and its item.
internal class ChallengesFirstItemsIndexedKey(
    private val itemContent: (Int, ThirtyDayChallengeUi) -> Any,
    private val items: List<ThirtyDayChallengeUi>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        // Unlike the category keys, this key function also receives the position.
        val item = items[index]
        return itemContent.invoke(index, item)
    }
}

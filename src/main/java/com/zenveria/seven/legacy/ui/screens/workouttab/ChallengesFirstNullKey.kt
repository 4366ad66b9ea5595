package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

// Default content type for the indexed challenge items: always null.
internal class ChallengesFirstNullKey(
    private val items: List<ThirtyDayChallengeUi>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The unused lookup still throws for an index outside items.
        items[index]
        return null
    }
}

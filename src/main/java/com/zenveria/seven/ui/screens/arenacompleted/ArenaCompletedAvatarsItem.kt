/*
 * Draws one 44 dp user avatar for a lazy-list index, layered by a z-index taken from the count of
 * finishing contestants.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zenveria.seven.ui.customview.profile.UserAvatar

class ArenaCompletedAvatarsItem(
    private val avatars: List<String>,
    private val finishContestants: List<*>,
) {
    /**
     * With 5 finishing contestants, index 0 gets z-index 5 and index 4 gets 1. Avatars must hold
     * an entry at every index passed in.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Earlier avatars are drawn above the later ones they overlap.
        val modifier = Modifier
            .zIndex((finishContestants.size - index).toFloat())
            .size(44.dp)
        UserAvatar(modifier, avatars[index])
    }
}

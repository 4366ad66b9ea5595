/*
 * Shows a list row through Compose: a new ComposeView is made per row, and each bind sets its
 * content to UnlockAllWorkoutsScreen with the stored callback.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.UnlockAllWorkoutsScreen

/**
 * List footer that offers unlocking all workouts; a tap calls onUnlockAllWorkoutsClicked.
 */
class UnlockAllWorkoutsItem(
    private val onUnlockAllWorkoutsClicked: () -> Unit
) : AdapterItem<ComposeView>() {

    /**
     * Only the parent's context is used; the view is not added to parent here.
     */
    override fun getNewView(parent: ViewGroup): ComposeView = ComposeView(parent.context)

    override fun onViewBound(view: ComposeView) {
        // setContent replaces any earlier content on a reused view.
        view.setContent {
            UnlockAllWorkoutsScreen(onUnlockAllWorkoutsClicked)
        }
    }
}

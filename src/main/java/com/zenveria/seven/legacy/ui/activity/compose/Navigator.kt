package com.zenveria.seven.legacy.ui.activity.compose

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.Flow

/**
 * Lets view models move through the Compose screens without a reference to the back stack. The
 * navigation activity collects [navigationActions] and applies each one to its back stack.
 */
interface Navigator {
    val navigationActions: Flow<NavigationAction>

    /** Pushes route on top of the back stack. */
    fun navigateTo(route: NavKey)

    /** Pops the top screen; the last one stays. */
    fun navigateBack()
}

package com.zenveria.seven.legacy.ui.activity.compose

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * App-wide [Navigator] (a Koin single). Actions are buffered until the navigation activity
 * collects them, and each one is delivered once.
 */
class NavigatorImpl : Navigator {
    private val actions = Channel<NavigationAction>(Channel.BUFFERED)

    override val navigationActions: Flow<NavigationAction> = actions.receiveAsFlow()

    override fun navigateTo(route: NavKey) {
        actions.trySend(NavigationAction.Navigate(route))
    }

    override fun navigateBack() {
        actions.trySend(NavigationAction.NavigateBack)
    }
}

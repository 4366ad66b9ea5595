/*
 * Models three navigation requests; each carries a NavKey route except going back, which needs
 * none.
 */
package com.zenveria.seven.legacy.ui.activity.compose

import androidx.navigation3.runtime.NavKey

sealed interface NavigationAction {
    data class Navigate(val route: NavKey) : NavigationAction
    data class NavigateToRoot(val route: NavKey) : NavigationAction
    data object NavigateBack : NavigationAction
}

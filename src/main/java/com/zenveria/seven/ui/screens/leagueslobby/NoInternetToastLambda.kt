/*
 * Shows the app's no-internet toast for the lobby fragment, tied to that fragment's lifecycle.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.ui.customview.common.SevenToast

class NoInternetToastLambda(private val fragment: LeaguesLobbyFragment) {
    suspend operator fun invoke() {
        SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle).showNoInternetConnectionToast()
    }
}

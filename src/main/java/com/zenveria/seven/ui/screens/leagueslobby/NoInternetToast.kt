/*
 * Builds a SevenToast from the fragment's context and lifecycle and shows its no-internet message.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.ui.customview.common.SevenToast

fun LeaguesLobbyFragment.showNoInternetToast() {
    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
}

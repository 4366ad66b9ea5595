package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.ui.customview.common.SevenToast
import kotlinx.coroutines.CoroutineScope

// Shows the "no internet connection" toast when launched in the fragment's scope.
class ShowNoInternetToastCoroutineCopy(private val fragment: ArenaLobbyFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * This must run while the fragment is attached, since requireContext throws once it is
     * detached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SevenToast.Companion.newInstance(
            fragment.requireContext(),
            fragment.lifecycle
        ).showNoInternetConnectionToast()
    }
}

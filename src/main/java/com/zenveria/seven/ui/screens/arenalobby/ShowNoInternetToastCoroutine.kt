package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.ui.customview.common.SevenToast
import kotlinx.coroutines.CoroutineScope

// Shows the "no internet connection" toast when launched in the fragment's scope.
class ShowNoInternetToastCoroutine(
    private val fragment: ArenaLobbyFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * requireContext throws if the fragment is detached, so launch this only while it is attached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SevenToast.Companion.newInstance(
            fragment.requireContext(),
            fragment.lifecycle
        ).showNoInternetConnectionToast()
    }
}

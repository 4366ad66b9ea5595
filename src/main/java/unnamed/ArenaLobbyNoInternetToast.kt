/*
 * Shows the no-internet toast for the arena lobby, built from the fragment's context and
 * lifecycle; requireContext throws if the fragment is not attached.
 */
package unnamed

import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment

class ArenaLobbyNoInternetToast(private val fragment: ArenaLobbyFragment) {

    fun invokeSuspend() {
        val toast = SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle)
        toast.showNoInternetConnectionToast()
    }
}

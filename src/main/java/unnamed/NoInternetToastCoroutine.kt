package unnamed

import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment

/**
 * Shows the no internet connection toast for the given fragment.
 */
class NoInternetToastCoroutine(val fragment: LeaguesLobbyFragment){

    fun invokeSuspend() {
        val fragment = fragment
        // requireContext throws if the fragment is not attached, so this must run only while it
        // is. The toast follows the fragment's lifecycle.
        val context = fragment.requireContext()
        SevenToast.newInstance(context, fragment.lifecycle).showNoInternetConnectionToast()

    }
}

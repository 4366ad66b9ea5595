/*
 * Runs one of two fragment actions chosen by byte: 0 returns the connectivity check result, and
 * any other value scrolls the lobby list back to the top.
 */
package unnamed

import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import com.zenveria.seven.util.AndroidUtils

class LeaguesLobbyActions(
    private val fragment: LeaguesLobbyFragment,
    private val action: Byte
) : Function0<Any> {

    override fun invoke(): Any {
        return when (action.toInt()) {
            0 -> AndroidUtils.hasConnectivity(fragment.requireContext())
            else -> fragment.binding.lobbyItems.smoothScrollToPosition(0)
        }
    }
}

/*
 * Lists the states of the lobby comment input. Only REPLYING carries data: the activity being
 * answered, the text entered and the profile being replied to.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity

sealed class ArenaLobbyCommentViewState {
    object HIDDEN: ArenaLobbyCommentViewState()
    object INITIAL: ArenaLobbyCommentViewState()
    object LOADING: ArenaLobbyCommentViewState()
    data class REPLYING(val replyingActivity: ArenaLobbyActivity, val replyingText: String, val replyingTo: ROProfile): ArenaLobbyCommentViewState()
    object ERROR: ArenaLobbyCommentViewState()
}

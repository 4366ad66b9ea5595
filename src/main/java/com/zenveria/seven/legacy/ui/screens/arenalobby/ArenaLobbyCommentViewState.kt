/*
 * Lists the states of the lobby comment input. Only REPLYING carries data: the activity being
 * answered, the reply text and the profile being replied to.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity

sealed class ArenaLobbyCommentViewState {
	object INITIAL: ArenaLobbyCommentViewState()
	object HIDDEN: ArenaLobbyCommentViewState()
	object LOADING: ArenaLobbyCommentViewState()
	object ERROR: ArenaLobbyCommentViewState()
	data class REPLYING(
		val replyingActivity: ArenaLobbyActivity,
		val replyingText: String,
		val replyingTo: ROProfile
	): ArenaLobbyCommentViewState()
}

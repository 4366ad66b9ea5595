/*
 * Closed set of states for the leagues lobby comment input: four stateless objects plus REPLYING,
 * which carries the activity, draft text and profile being replied to.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity

sealed class LeaguesLobbyCommentViewState {

    object INITIAL: LeaguesLobbyCommentViewState()

    object LOADING: LeaguesLobbyCommentViewState()

    object HIDDEN: LeaguesLobbyCommentViewState()

    object ERROR: LeaguesLobbyCommentViewState()

    data class REPLYING(
        val replyingActivity: LeagueLobbyActivity,
        val replyingText: String,
        val replyingTo: ROProfile
    ): LeaguesLobbyCommentViewState()
}

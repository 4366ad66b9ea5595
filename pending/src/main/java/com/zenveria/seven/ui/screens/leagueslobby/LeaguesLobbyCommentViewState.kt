/*
 * Lists the states of the lobby comment input: four fixed states that carry no data, plus
 * REPLYING, which holds the activity being answered, the reply text and the profile being replied
 * to.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity

sealed class LeaguesLobbyCommentViewState {

    object INITIAL : LeaguesLobbyCommentViewState()

    object HIDDEN : LeaguesLobbyCommentViewState()

    object LOADING : LeaguesLobbyCommentViewState()

    object ERROR : LeaguesLobbyCommentViewState()

    data class REPLYING(
        val replyingActivity: LeagueLobbyActivity,
        val replyingText: String,
        val replyingTo: ROProfile,
    ): LeaguesLobbyCommentViewState()
}

/*
 * Pairs a participant, which may be null, with a rank and a LeaguesViewModel ranking group; it has
 * no JSON key names.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel

data class LeagueParticipant(
    val roLeagueParticipant: ROLeagueParticipant?,
    val rank: Int,
    val group: LeaguesViewModel.LeagueRankingGroup
)

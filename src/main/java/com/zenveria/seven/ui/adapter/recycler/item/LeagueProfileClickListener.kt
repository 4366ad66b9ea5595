/*
 * Callback the league adapter calls with a tapped row's participant details.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant

interface LeagueProfileClickListener {
    fun onLeagueItemClicked(participant: ROLeagueParticipant)
}

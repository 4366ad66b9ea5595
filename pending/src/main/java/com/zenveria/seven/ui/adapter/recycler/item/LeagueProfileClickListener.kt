package com.zenveria.seven.ui.adapter.recycler.item

import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant

/**
 * Installed only on rows bound with a non-null participant, and receives that inner participant
 * rather than the list entry.
 */
interface LeagueProfileClickListener {
    fun onLeagueItemClicked(participant: ROLeagueParticipant)
}

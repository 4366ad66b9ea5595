/*
 * Gson-mapped league standing: participant list, end timestamp and previous-league data. The raw
 * league strings stay private and are exposed only as ROLeagueType lookups.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class ROLeague (
    @SerializedName("league")
    private val league: String,

    @SerializedName("participants")
    val participants: List<ROLeagueParticipant>,

    @SerializedName("ends_at_timestamp")
    val endsAtTimestamp: Long,

    @SerializedName("previous_league_rank")
    val previousLeagueRank: Int?,

    @SerializedName("previous_league_type")
    private val previousLeague: String?,
) {
    /**
     * Recomputed on every access; a league string that matches no constant yields null.
     */
    val leagueType: ROLeagueType?
        get() = ROLeagueType.getFromRemoteValue(league)

    val previousLeagueType: ROLeagueType?
        get() = previousLeague?.let { ROLeagueType.getFromRemoteValue(it) }

    /**
     * -1 if the current user is not in the participant list
     */
    val leaguePosition: Int
        get() {
            // Returns the index of the first participant whose profile reports isMe(), in the
            // order the list was received.
            participants.forEachIndexed { i, it ->
                if (it.profile.isMe()) return i
            }
            return -1
        }
}

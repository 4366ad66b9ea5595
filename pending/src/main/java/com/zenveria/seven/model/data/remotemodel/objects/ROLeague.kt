/*
 * Holds one league standing parsed by Gson. The raw league strings stay private and are read only
 * through ROLeagueType lookups. The viewer's place is found by scanning the participants.
 */
package com.zenveria.seven.model.data.remotemodel.objects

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
    val leaguePosition: Int
        get() {
            for ((index, participant) in participants.withIndex()) {
                if (participant.profile.isMe) {
                    return index
                }
            }
            return -1
        }
    
    fun getLeagueType(): ROLeagueType? {
        return ROLeagueType.getFromRemoteValue(league)
    }

    fun getPreviousLeagueType(): ROLeagueType? {
        // When there is no previous league, this returns null without doing a lookup.
        return previousLeague?.let { ROLeagueType.getFromRemoteValue(it) }
    }
}

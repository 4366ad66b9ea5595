/*
 * Holds league standing read by Gson, mapping camelCase JSON keys onto snake_case properties;
 * every field is nullable.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class LeagueInfo(
    @SerializedName("league")
    var league: String? = null,
    @SerializedName("endsAt")
    var ends_at: Int? = null,
    @SerializedName("previousLeagueRank")
    var previous_league_rank: Int? = null,
    @SerializedName("previousLeague")
    var previous_league: String? = null
)

/*
 * Lobby activity entry for a league feed. Gson maps the snake_case JSON keys onto the fields,
 * including an optional parent feed id and reaction counts keyed by reaction type.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity

data class LeagueLobbyActivity(
    override val id: Long,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("league_feed_id") val leagueFeedId: Long,
    @SerializedName("parent_league_feed_id") val parentLeagueFeedId: Long?,
    @SerializedName("user_reaction_type") override val userReactionType: String?,
    @SerializedName("reactions_grouped_by_type") override val reactionsGroupedByType: Map<ROReactionType, Int>,
    override val activity: Activity,
    override val profile: ROProfile
) : LobbyActivity {
    /**
     * Returns a copy whose profile is the result of update; the other fields are carried over and
     * this instance is left unchanged.
     */
    override fun updateProfile(update: (ROProfile) -> ROProfile): LobbyActivity {
        return copy(profile = update(profile))
    }
}

/*
 * Gson-mapped arena lobby entry that fulfils the LobbyActivity contract and adds the arena feed id
 * plus a nullable parent feed id. SerializedName maps the snake-case JSON keys, while id, activity
 * and profile are read under their own property names.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity

data class ArenaLobbyActivity(
    override val id: Long,
    @SerializedName("created_at")
    override val createdAt: Long,

    @SerializedName("arena_feed_id")
    val arenaFeedId: Long,
    @SerializedName("parent_arena_feed_id")
    val parentArenaFeedId: Long?,
    @SerializedName("user_reaction_type")
    override val userReactionType: String?,
    @SerializedName("reactions_grouped_by_type")
    override val reactionsGroupedByType: Map<ROReactionType, Int>,

    override val activity:Activity,
    override val profile: ROProfile
) : LobbyActivity {
    /**
     * A data class copy replaces only the profile and leaves this instance unchanged.
     */
    override fun updateProfile(update: (ROProfile) -> ROProfile): LobbyActivity {
        return copy(profile = update(profile))
    }
}

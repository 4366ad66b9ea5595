/*
 * Declares a lobby entry that pairs an activity with a profile, reaction counts per reaction type,
 * a nullable user reaction type and a creation time.
 */
package com.zenveria.seven.model.entities

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.entities.Activity

interface LobbyActivity {
    val id: Long
    val activity: Activity
    val profile: ROProfile
    val reactionsGroupedByType: Map<ROReactionType, Int>
    val userReactionType: String?
    val createdAt: Long

    /**
     * Takes a function from the current profile to a replacement profile and returns a
     * LobbyActivity.
     */
    fun updateProfile(update: (ROProfile) -> ROProfile): LobbyActivity
}

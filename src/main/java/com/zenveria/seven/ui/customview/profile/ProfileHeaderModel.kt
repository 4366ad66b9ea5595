/*
 * Carries the text, counts and click callbacks a profile header needs. Most fields have defaults,
 * so callers can pass only name, username, description and location. They can also use the
 * secondary constructor to map an ROProfile.
 */
package com.zenveria.seven.ui.customview.profile

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

data class ProfileHeaderModel(
    val userImageName: String? = null,
    val name : String,
    val username: String,
    val numFriends: Int = 0,
    val teamImageUrl : String? = null,
    val teamName : String? = null,
    val description : String,
    val location : String,
    val isMember : Boolean = false,
    val onFriendsClick: () -> Unit = {},
    val onProfileImageClick: (String) -> Unit = {}
) {

    // Null profile strings become empty and a null friends list counts as zero. teamName is set to
    // empty while teamImageUrl keeps its null default.
    constructor(
        profile: ROProfile,
        onFriendsClick: () -> Unit,
        onProfileImageClick: (String) -> Unit
    ) : this (
            userImageName = profile.profilePicture,
            name = profile.fullName ?: "",
            username = profile.username ?: "",
            numFriends = profile.friends?.size ?: 0,
            teamName = "",
            description = profile.bio ?: "",
            location = profile.location ?: "",
            isMember = profile.isClubMember(),
            onFriendsClick = onFriendsClick,
            onProfileImageClick = onProfileImageClick,
    )
}

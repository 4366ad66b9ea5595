/*
 * Declares the callbacks a comments view uses to react when a user taps an @mention or a comment
 * author's profile.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface CommentsActionsUseCase {
    fun onMentionClicked(mentionedProfile: ROMentionedProfile)
    fun onProfileClicked(feedItem: ROFeedItem?, profile: ROProfile)
}

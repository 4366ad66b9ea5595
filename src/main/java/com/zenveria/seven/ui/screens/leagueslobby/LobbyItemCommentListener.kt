/*
 * Routes taps inside a comment view to the comments use case: the comment's author, the author of
 * the comment it replies to, or a mentioned profile.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView

class LobbyItemCommentListener(
        private val commentsActionsUseCase: CommentsActionsUseCase,
        private val comment: ROComment
) : FeedItemCommentView.Listener {

    /**
     * Opens the profile on the parent comment, passing null as the first argument just as
     * onProfileClicked does for the comment's own author.
     */
    override fun onReplyUserNameClicked() {
        commentsActionsUseCase.onProfileClicked(null, comment.parentComment.profile)
    }

    override fun onMentionClicked(mentionedProfile: ROMentionedProfile) {
        mentionedProfile?.let {
            commentsActionsUseCase.onMentionClicked(it)
        }
    }

    override fun onProfileClicked() {
        commentsActionsUseCase.onProfileClicked(null, comment.profile)
    }
}

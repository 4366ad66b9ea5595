package unnamed

import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent

/**
 * The reaction picker's listener for one feed item: the picked reaction is applied through the
 * use case with the item's arena flag and source.
 */
public class FeedReactionSelectedListener(
    public val item: ROFeedItem,
    public val useCase: FeedItemActionUseCaseImpl,
    public val onReactionPerformed: (ROFeedItem) -> Unit,
    public val isArena: Boolean,
    public val source: BlogPostEvent.Source
) : CommentReactionDialog.OnReactionSelectedListener {
    public override fun onReactionSelected(reaction: ROReactionType) {
        useCase.updateReaction(item, source, isArena, onReactionPerformed, reaction)
    }
}

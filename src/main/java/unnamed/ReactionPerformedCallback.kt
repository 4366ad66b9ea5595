package unnamed

import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

/**
 * Reaction callback of FeedItemActionUseCaseImpl: `$kind` 1 is the short press, 0 the long press;
 * both hand the updated item on to the caller's callback.
 */
public class ReactionPerformedCallback(
    public val useCase: FeedItemActionUseCaseImpl,
    public val callback: (ROFeedItem) -> Unit,
    public val `$kind`: Int
) : (ROFeedItem) -> Unit {
    public override fun invoke(item: ROFeedItem) {
        callback(item)
    }
}

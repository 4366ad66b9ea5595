package unnamed

import androidx.lifecycle.MediatorLiveData
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewState
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

/**
 * Source observer of the feed details state: `$kind` 0 receives the feed item, any other value
 * the comment list. The state is Ready once both are known, otherwise Loading.
 */
public class FeedDetailsSourceCallback(
    public val viewModel: FeedDetailsViewModel,
    public val state: MediatorLiveData<FeedDetailsViewState>,
    public val `$kind`: Byte
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?) {
        val feedItem = if (`$kind`.toInt() == 0) p1 as ROFeedItem? else viewModel.feedItemData.value
        val comments = if (`$kind`.toInt() == 0) viewModel.commentsData.value else p1 as List<ROComment>?
        state.value = if (feedItem != null && comments != null) {
            FeedDetailsViewState.Ready(feedItem, comments)
        } else FeedDetailsViewState.Loading
    }
}

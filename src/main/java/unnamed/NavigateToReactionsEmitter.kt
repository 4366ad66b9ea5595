/*
 * Emits a navigate-to-reactions effect carrying the feed item's id as a string into the view
 * model's mutable effects; the call may suspend until the emission is accepted.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect

class NavigateToReactionsEmitter(
    private val viewModel: ProfileTabViewModel,
    private val feedItem: ROFeedItem,
) {
    suspend fun emit() {
        viewModel.mutableEffects.emit(
            ProfileEffect.NavigateToReactions(feedItem.getId().toString()),
        )
    }
}

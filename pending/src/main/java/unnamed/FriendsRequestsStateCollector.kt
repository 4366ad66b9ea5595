/*
 * Renders each emitted FriendsRequestsState by replacing the fragment's compose view content, so
 * every new state rebuilds the screen from that value alone.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState

import kotlinx.coroutines.flow.FlowCollector

internal class FriendsRequestsStateCollector(
    private val fragment: FriendsRequestsFragment,
) : FlowCollector<FriendsRequestsState> {
    override suspend fun emit(value: FriendsRequestsState) {
        fragment.composeView.setContent {
            FriendsRequestsContent(fragment, value, 1).invoke()
        }
    }
}

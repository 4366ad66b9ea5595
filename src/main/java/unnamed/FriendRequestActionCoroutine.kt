/*
 * Runs one friend action on the profile repository for a profile id, chosen by kind (0 accept, 1
 * decline, 2 remove request, 3 send, anything else unfriend), then refreshes all view-model data.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.friends.FriendsViewModel
import kotlinx.coroutines.CoroutineScope

class FriendRequestActionCoroutine(
    val viewModel: FriendsViewModel,
    val profileId: String,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.profileRepository
        when (kind.toInt()) {
            0 -> repository.acceptFriendRequest(profileId)
            1 -> repository.declineFriendRequest(profileId)
            2 -> repository.removeFriendRequest(profileId)
            3 -> repository.sendFriendRequest(profileId)
            else -> repository.unfriendRequest(profileId)
        }
        // Runs only after the repository call returns, so if that call throws, no refresh happens.
        viewModel.refreshAllData()
    }
}

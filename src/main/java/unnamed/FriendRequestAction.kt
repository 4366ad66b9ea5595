/*
 * Four view-model actions send one friend-request operation for a target user through
 * profileRepository. Each calls refreshAllData only when the result is Success. An Error is
 * dropped without notice to the caller, and any other result type throws
 * NoWhenBranchMatchedException. The four differ only in the repository method they call.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel

internal suspend fun FriendsOfOthersViewModel.acceptFriendRequestAction(targetUserId: String) {
    // Suspends until the repository answers, so the refresh starts only after a successful reply.
    when (profileRepository.acceptFriendRequest(targetUserId)) {
        is ROGeneralResult.Success -> {
            refreshAllData()
        }
        is ROGeneralResult.Error -> {
            // Errors leave the data unchanged
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun FriendsOfOthersViewModel.declineFriendRequestAction(targetUserId: String) {
    when (profileRepository.declineFriendRequest(targetUserId)) {
        is ROGeneralResult.Success -> {
            refreshAllData()
        }
        is ROGeneralResult.Error -> {
            // Errors leave the data unchanged
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun FriendsOfOthersViewModel.removeFriendRequestAction(targetUserId: String) {
    when (profileRepository.removeFriendRequest(targetUserId)) {
        is ROGeneralResult.Success -> {
            refreshAllData()
        }
        is ROGeneralResult.Error -> {
            // Errors leave the data unchanged
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

internal suspend fun FriendsOfOthersViewModel.sendFriendRequestAction(targetUserId: String) {
    when (profileRepository.sendFriendRequest(targetUserId)) {
        is ROGeneralResult.Success -> {
            refreshAllData()
        }
        is ROGeneralResult.Error -> {
            // Errors leave the data unchanged
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

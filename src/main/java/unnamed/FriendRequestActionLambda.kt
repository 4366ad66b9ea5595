package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsViewModel
import kotlinx.coroutines.CoroutineScope

/** Accepts the friend request for [userId] and refreshes all data on success. */
fun FriendsRequestsViewModel.acceptFriendRequestAction(userId: String): suspend CoroutineScope.() -> Unit = {
    when (profileRepository.acceptFriendRequest(userId)) {
        is ROGeneralResult.Error -> Unit
        is ROGeneralResult.Success -> refreshAllData()
    }
}

/** Declines the friend request for [userId] and refreshes all data on success. */
fun FriendsRequestsViewModel.declineFriendRequestAction(userId: String): suspend CoroutineScope.() -> Unit = {
    when (profileRepository.declineFriendRequest(userId)) {
        is ROGeneralResult.Error -> Unit
        is ROGeneralResult.Success -> refreshAllData()
    }
}

/** Removes the sent friend request for [userId]. */
fun FriendsRequestsViewModel.removeFriendRequestAction(userId: String): suspend CoroutineScope.() -> Unit = {
    when (profileRepository.removeFriendRequest(userId)) {
        is ROGeneralResult.Error -> Unit
        is ROGeneralResult.Success -> Unit
    }
}

/** Sends a friend request to [userId]. */
fun FriendsRequestsViewModel.sendFriendRequestAction(userId: String): suspend CoroutineScope.() -> Unit = {
    when (profileRepository.sendFriendRequest(userId)) {
        is ROGeneralResult.Error -> Unit
        is ROGeneralResult.Success -> Unit
    }
}

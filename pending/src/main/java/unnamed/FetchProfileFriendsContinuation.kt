package unnamed

import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersViewModel

/**
 * Suspends only for as long as fetchProfileFriends runs.
 */
suspend fun FriendsOfOthersViewModel.fetchProfileFriendsContinuation() {
    fetchProfileFriends()
}

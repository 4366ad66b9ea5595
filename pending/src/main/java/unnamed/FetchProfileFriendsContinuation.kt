/*
 * Suspends on the view model's fetchProfileFriends call, returning when it completes.
 */
package unnamed

import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel

suspend fun FriendsOfOthersViewModel.fetchProfileFriendsContinuation() {
    fetchProfileFriends()
}

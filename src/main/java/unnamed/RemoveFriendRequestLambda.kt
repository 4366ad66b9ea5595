/*
 * Asks the profile repository to withdraw a friend request. Only on success does it close the
 * dialog and mark the action button as a pending add-friend. An error leaves all view state
 * untouched.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel

private suspend fun removeFriendRequest(
    viewModel: OthersProfileViewModel,
    friendId: String
) {
    val result = viewModel.profileRepository.removeFriendRequest(friendId)
    when (result) {
        is ROGeneralResult.Error -> {
            // do nothing
        }
        is ROGeneralResult.Success -> {
            viewModel.dismissDialog()
            viewModel.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Pending)
        }
    }
}

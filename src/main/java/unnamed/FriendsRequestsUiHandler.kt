/*
 * Turns a friends-list action, given as a Selector and an ROProfile, into the matching call on the
 * fragment's view model, passing the profile id. The call always returns Unit.
 */
package unnamed

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment

/**
 * Friend-request item actions of [fragment].
 */
class FriendsRequestsUiHandler(val fragment: FriendsRequestsFragment, val switchableIndex: Byte): Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Selector and p2 an ROProfile, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchableIndex.toInt()) {
            else -> {
                val selector = p1 as Selector
                val profile = p2 as ROProfile

                // A null or empty id does nothing, and so does the Friend selector. The other four
                // selectors each map to exactly one view-model call.
                profile.id?.let {
                    if (it.isNotEmpty()) when (selector) {
                        Selector.FriendsItemSelector.NotFriend -> fragment.viewModel.onSendFriendsRequestClicked(it) //send friend request
                        Selector.FriendsItemSelector.Pending -> fragment.viewModel.onRemoveFriendsRequestClicked(it) //delete friend request
                        Selector.FriendsItemSelector.Friend -> Unit //do nothing
                        Selector.ButtonSelector.Accept -> fragment.viewModel.onAcceptFriendsRequestClicked(it)
                        Selector.ButtonSelector.Decline -> fragment.viewModel.onDeclineFriendsRequestClicked(it)
                    } else { Unit }
                }

            }
        }
        return Unit
    }
}

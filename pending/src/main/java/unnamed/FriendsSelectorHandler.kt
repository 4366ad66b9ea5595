/*
 * Routes list-item actions on the friends screen to the fragment's view model. Mode 0 handles
 * suggested-friend cards and takes a SuggestedItemClick and a profile. Any other mode handles
 * request and friendship buttons; it takes a Selector and a profile and acts on the profile's id.
 * Both paths return Unit once an action is handled and null after an unmatched value.
 */
package unnamed

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.legacy.ui.screens.friends.FriendsFragment

class FriendsSelectorHandler(private val fragment: FriendsFragment, private val mode: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0.toByte() -> {
                // Both arguments must have these types; a wrong type throws ClassCastException
                // before any action runs.
                val click = p1 as SuggestedItemClick
                val profile = p2 as ROProfile
                when (click) {
                    SuggestedItemClick.OnAddClicked -> fragment.viewModel.onAddSuggestedFriendClicked(
                        profile
                    )

                    SuggestedItemClick.OnRemoveClicked -> fragment.viewModel.onRemoveSuggestedFriendClicked(
                        profile
                    )

                    // Opening a profile needs the fragment's activity as well as the profile.
                    SuggestedItemClick.OnCardClicked -> fragment.viewModel.onProfileClicked(
                        fragment.baseActivity, profile
                    )

                    else -> {
                        // Reached only for a click value not listed above. Returning null lets
                        // callers tell that it went unhandled.
                        UnmatchedBranch.fail()
                        return null
                    }
                }
                return Unit
            }

            else -> {
                val selector = p1 as Selector
                val item = p2 as ROProfile
                // Profiles without an id are ignored
                val id = item.id ?: return Unit
                fragment.run {
                    when (selector) {
                        Selector.ButtonSelector.Accept -> viewModel.onAcceptFriendsRequestClicked(
                            id
                        )

                        Selector.ButtonSelector.Decline -> viewModel.onDeclineFriendsRequestClicked(
                            id
                        )

                        Selector.FriendsItemSelector.Friend -> viewModel.onUnfriendClicked(id)
                        Selector.FriendsItemSelector.NotFriend -> viewModel.onSentFriendsRequestClicked(
                            id
                        )

                        Selector.FriendsItemSelector.Pending -> viewModel.onRemoveFriendsRequestClicked(
                            id
                        )

                        else -> {
                            UnmatchedBranch.fail()
                            return null
                        }
                    }
                }
                return Unit
            }
        }
    }
}

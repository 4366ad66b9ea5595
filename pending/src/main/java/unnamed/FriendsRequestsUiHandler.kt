package unnamed

import androidx.compose.material3.IconButton
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.screens.friendsrequests.`ComposableSingletons$FriendsRequestsFragmentKt`
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment

/**
 * Toolbar navigation button content and friend-request item actions of [fragment], chosen by [switchableIndex].
 */
class FriendsRequestsUiHandler(val fragment: FriendsRequestsFragment, val switchableIndex: Byte): Function2<Any?, Any?, Any?> {
    /**
     * Index 0 ignores both arguments and shows the toolbar navigation button; any other index
     * requires p1 to be a Selector and p2 an ROProfile, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchableIndex.toInt()) {
            0 -> {
                IconButton(onClick = FriendsRequestsActions(fragment, 0), content = `ComposableSingletons$FriendsRequestsFragmentKt`.INSTANCE.`getLambda$_734019393$app`())
            }
            else -> {
                val selector = p1 as Selector
                val profile = p2 as ROProfile

                // A null or empty profile id triggers no view model call for any selector.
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

/*
 * Turns one fragment into a two-argument function whose behaviour is fixed by kind. Kind 0 maps a
 * selector and a profile to the matching friend-request call on the fragment's view model. Kind 1
 * draws the app bar titled with the profile name. Any other kind draws the app bar's back-arrow
 * navigation button.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment

@Composable
private inline fun appBarIconContent() {
    // The icon has a null content description, so accessibility services get no label for it.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null
    )
}

/**
 * kind is read on each call, so one instance always takes the same branch; p1 and p2 are cast to
 * that branch's types, and a wrong type throws ClassCastException.
 */
class FriendsOfOthersLambda(
    val fragment: FriendsOfOthersFragment,
    val kind: Byte,
) : Function2<Any?, Any?, Any?> {

    // Top bar of the main content: the app bar titled with the viewed profile's name.
    private val mainContentTopBar: @Composable () -> Unit = {
        fragment.AppBar(fragment.viewModel.profileName)
    }

    // Navigation icon of the app bar.
    private val appBarNavigationIcon: @Composable () -> Unit = {
        IconButton(onClick = remember(fragment) { ClickActionLambda(fragment, 7) }) {
            appBarIconContent()
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val selector = p1 as Selector
                val profile = p2 as ROProfile

                // A null or empty id skips every action, so the view model only ever gets a
                // non-empty id.
                if (!profile.id.isNullOrEmpty()) {
                    when (selector) {
                        // Choosing an existing friend does nothing here.
                        Selector.FriendsItemSelector.Friend -> { }
                        Selector.FriendsItemSelector.Pending -> fragment.viewModel.onRemoveFriendsRequestClicked(profile.id)
                        Selector.FriendsItemSelector.NotFriend -> fragment.viewModel.onSentFriendsRequestClicked(profile.id)
                        Selector.ButtonSelector.Accept -> fragment.viewModel.onAcceptFriendsRequestClicked(profile.id)
                        Selector.ButtonSelector.Decline -> fragment.viewModel.onDeclineFriendsRequestClicked(profile.id)
                    }
                }

                return Unit
            }
            1 -> {
                // At runtime a composable lambda takes the composer and its change flags.
                @Suppress("UNCHECKED_CAST")
                return (mainContentTopBar as Function2<Composer, Int, Unit>)(p1 as Composer, p2 as Int)
            }
            else -> {
                // Every kind other than 0 and 1 lands here; for example, kind 5 draws the
                // navigation icon.
                @Suppress("UNCHECKED_CAST")
                return (appBarNavigationIcon as Function2<Composer, Int, Unit>)(p1 as Composer, p2 as Int)
            }
        }
    }
}

/*
 * Maps a small case index to one fixed piece of UI and runs it when invoked with two untyped
 * arguments. A ComposableLambdaDispatcher is built with its caseIndex, and each invoke call
 * switches on that index. Most branches pass the first argument as the Composer and the second as
 * the Int change flags to runComposable, which calls the chosen composable body. The bodies draw
 * friends lists, request rows, suggestion rows, headers and gift card screens, filled with fixed
 * values such as sampleProfile and with callbacks that do nothing. A few branches only check the
 * argument types and return Unit, drawing nothing.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.compose.components.GenderHeader
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.friends.FriendsRequestItem
import com.zenveria.seven.ui.customview.friends.FriendsSuggestedItem
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.friends.SuggestedItemClick
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogView
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemViewState
import com.zenveria.seven.legacy.ui.screens.friends.FriendsScreen
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.legacy.ui.screens.friends.sampleFriends
import com.zenveria.seven.legacy.ui.screens.friends.sampleReceivedRequests
import com.zenveria.seven.legacy.ui.screens.friends.sampleSentRequests
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersScreen
import com.zenveria.seven.legacy.ui.screens.friendsofothers.sampleFriends as sampleFriendsOfOthers
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsScreen
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCard
import com.zenveria.seven.legacy.ui.screens.giftcard.GiftCardWithExp
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftActivatedScreen
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.RedeemScreen
import com.zenveria.seven.ui.screens.profiletab.sampleProfile
import com.zenveria.seven.ui.compose.theme.SevenTheme

class ComposableLambdaDispatcher(@JvmField val caseIndex: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * The index is widened to Int before matching. Values 0 to 28 each have their own branch, and
     * every other value, including negative bytes, falls to the else branch. Every branch yields
     * Unit, typed as Any? to match Function2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex.toInt()) {
        // copy leaves sampleProfile itself unchanged and only overrides addedOn, here with NONE's
        // value; the trailing lambda ignores clicks.
        0 -> runComposable(p1, p2) {
            FriendsItem(
                profile = sampleProfile.copy(
                    addedOn = ProfileConnectionStatus.NONE.value
                )
            ) {}
        }

        // Same row as case 0, but wrapped in SevenTheme, so it draws with that theme rather than
        // whatever theme the caller provides.
        1 -> runComposable(p1, p2) {
            SevenTheme {
                FriendsItem(
                    profile = sampleProfile.copy(
                        addedOn = ProfileConnectionStatus.NONE.value
                    )
                ) {}
            }
        }

        // Differs from case 0 only in addedOn, which takes FRIEND's value.
        2 -> runComposable(p1, p2) {
            FriendsItem(
                profile = sampleProfile.copy(
                    addedOn = ProfileConnectionStatus.FRIEND.value
                )
            ) {}
        }

        // Back arrow with a null content description, so accessibility services get no label for
        // it.
        3 -> runComposable(p1, p2) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }

        // The friend list comes from the aliased sampleFriendsOfOthers, renamed on import to keep
        // it apart from the sampleFriends used in case 18; the profile is a default ROProfile().
        4 -> runComposable(p1, p2) {
            FriendsOfOthersScreen(
                modifier = Modifier
                    .fillMaxWidth(),
                friendList = sampleFriendsOfOthers,
                onFriendAction = { _, _ -> },
                onFriendClick = {},
                profile = ROProfile()
            )
        }

        // Draws nothing. The casts only check that the first argument is a Selector and the second
        // an ROProfile, throwing ClassCastException otherwise, and the branch then returns Unit.
        // Cases 8, 14 and 20 behave the same way.
        5 -> {
            p1 as Selector
            p2 as ROProfile
            Unit
        }

        // Runs an empty body, so nothing is composed, but the arguments must still be a Composer
        // and an Int or the casts in runComposable throw.
        6 -> runComposable(p1, p2) {}

        // Identical to case 4.
        7 -> runComposable(p1, p2) {
            FriendsOfOthersScreen(
                modifier = Modifier
                    .fillMaxWidth(),
                friendList = sampleFriendsOfOthers,
                onFriendAction = { _, _ -> },
                onFriendClick = {},
                profile = ROProfile()
            )
        }

        8 -> {
            p1 as Selector
            p2 as ROProfile
            Unit
        }

        // Request row with 5 days remaining and inProgress false; case 10 is the same row with
        // inProgress true.
        9 -> runComposable(p1, p2) {
            FriendsRequestItem(
                modifier = Modifier
                    .fillMaxWidth(),
                daysRemaining = 5,
                inProgress = false,
                action = { ->
                    // No-op
                }
            )
        }

        10 -> runComposable(p1, p2) {
            FriendsRequestItem(
                modifier = Modifier
                    .fillMaxWidth(),
                daysRemaining = 5,
                inProgress = true,
                action = { ->
                    // No-op
                }
            )
        }

        // Same unlabelled back arrow as case 3.
        11 -> runComposable(p1, p2) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }

        // Empty body, like case 6.
        12 -> runComposable(p1, p2) {}

        // The range 0..10 includes both ends, so requests holds 11 references to the same
        // sampleProfile.
        13 -> runComposable(p1, p2) {
            FriendsRequestsScreen(
                modifier = Modifier,
                requests = (0..10).map { sampleProfile },
                type = RequestsItemType.RECEIVED,
                onFriendClick = {},
                onFriendAction = { _, _ ->
                    // No-op
                },
                onBack = { ->
                    // No-op
                }
            )
        }

        14 -> {
            p1 as Selector
            p2 as ROProfile
            Unit
        }

        // The label is read from the search string resource during composition, so it follows the
        // current configuration's locale.
        15 -> runComposable(p1, p2) {
            Text(
                text = stringResource(id = R.string.search)
            )
        }

        // Back icon drawn from a drawable resource with a localized description, unlike case 3,
        // which uses a vector with none.
        16 -> runComposable(p1, p2) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back_black),
                contentDescription = stringResource(id = R.string.action_back)
            )
        }

        // Icons.Default is the same icon set as Icons.Filled, so this draws the filled Close icon
        // labelled with the clear string.
        17 -> runComposable(p1, p2) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(id = R.string.clear)
            )
        }

        // Uses the sent, received and friend sample lists, with empty recommendations and
        // filteredOut, loading passed as null, and every callback ignoring its input.
        18 -> runComposable(p1, p2) {
            FriendsScreen(
                modifier = Modifier
                    .fillMaxWidth(),
                sentRequest = sampleSentRequests,
                receivedRequest = sampleReceivedRequests,
                friendList = sampleFriends,
                recommendations = emptyList(),
                filteredOut = emptyList(),
                loading = null,
                doOnClick = { _, _ -> },
                onFriendAction = { _, _ -> },
                onViewFriendReq = {},
                onViewAllExpired = { ->
                    // No-op
                },
                onRetryPagination = {},
                onFriendMore = {},
                onSearchClicked = { ->
                    // No-op
                }
            )
        }

        // Type check only: the first argument must be a SuggestedItemClick and the second an
        // ROProfile. Case 22 does the same.
        19 -> {
            p1 as SuggestedItemClick
            p2 as ROProfile
            Unit
        }

        20 -> {
            p1 as Selector
            p2 as ROProfile
            Unit
        }

        // The ROContactRecommendations sets only friendProfile, and its two-argument click lambda
        // does nothing.
        21 -> runComposable(p1, p2) {
            FriendsSuggestedItem(
                modifier = Modifier
                    .fillMaxWidth(),
                data = ROContactRecommendations(friendProfile = sampleProfile)
            ) { _, _ -> }
        }

        22 -> {
            p1 as SuggestedItemClick
            p2 as ROProfile
            Unit
        }

        // Header for ROInstructorModel.Female, with an empty lambda passed by position as the
        // second argument.
        23 -> runComposable(p1, p2) {
            GenderHeader(data = ROInstructorModel.Female, {})
        }

        // Same header inside a Surface, which supplies a background and content color around it.
        24 -> runComposable(p1, p2) {
            Surface {
                GenderHeader(data = ROInstructorModel.Female, {})
            }
        }

        // start and end padding follow layout direction, so the 20 dp insets swap sides in
        // right-to-left locales.
        25 -> runComposable(p1, p2) {
            GiftActivatedScreen(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            )
        }

        // Dialog view in the Ready state, with a trailing callback that does nothing.
        26 -> runComposable(p1, p2) {
            GiftCardCantRedeemDialogView(viewState = GiftCardCantRedeemViewState.Ready) { ->
                // No-op
            }
        }

        27 -> runComposable(p1, p2) {
            GiftCard(onClick = { ->
                // No-op
            })
        }

        // Prefilled with a fixed code, with alerts and toolbar on, the same 20 dp horizontal inset
        // as case 25, and callbacks for code changes, redeem and close that do nothing.
        28 -> runComposable(p1, p2) {
            RedeemScreen(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    ),
                initialCode = "GIFTCODE1235678",
                withAlerts = true,
                withToolbar = true,
                onCodeChanged = {},
                onRedeem = { ->
                    // No-op
                },
                onCloseLogin = { ->
                    // No-op
                }
            )
        }

        else -> runComposable(p1, p2) {
            // Reached for 29 and for any other index outside 0 to 28, so an unexpected caseIndex
            // shows this card rather than failing.
            GiftCardWithExp(onClick = { ->
                // No-op
            })
        }
    }

    // Runs a composable lambda with the composer and change flags this function was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}

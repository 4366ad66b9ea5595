/*
 * Exposes each FriendsItem preview as a @Composable lambda held in an object, so other code can
 * render the previews by reference while the preview bodies stay private. Every body builds
 * FriendsItem from sampleProfile, mostly changing only friendship_status through copy. Most bodies
 * also hand it a remembered click lambda that forwards to an empty handler. The themed variant
 * reuses the NONE-status body inside SevenTheme.
 */
package com.zenveria.seven.ui.customview.friends

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.screens.profiletab.sampleProfile

// ── @Preview wrappers ──────────────────────────────────────────────
object FriendsItemComposeSingletons {
    val sampleItemLambda: @Composable () -> Unit = @Composable { FriendsItemSample() }
    val themedLambda: @Composable () -> Unit = @Composable { ThemedFriendsItemPreview() }
    val friendStatusLambda: @Composable () -> Unit = @Composable { FriendStatusPreview() }
    val noneStatusLambda: @Composable () -> Unit = @Composable { NoneStatusPreview() }
    val friendRequestSentLambda: @Composable () -> Unit = @Composable { FriendRequestSentPreview() }
    val friendRequestReceivedLambda: @Composable () -> Unit =
        @Composable { FriendRequestReceivedPreview() }
}

// ── @Preview composable bodies ──────────────────────────────────────

@Preview
@Composable
private fun FriendsItemSample() {
    // remember keeps one lambda instance across recompositions, so FriendsItem gets the same
    // callback object each time instead of a new one; the handler it calls does nothing.
    val onClick: (ROProfile) -> Unit = remember { { profile -> onSampleItemClick(profile) } }
    // Only this preview sets showConnectedDevices, and it passes sampleProfile unchanged rather
    // than a copy.
    FriendsItem(
        friend = sampleProfile,
        showConnectedDevices = true,
        onFriendClick = onClick,
    )
}

@Preview
@Composable
private fun ThemedFriendsItemPreview() {
    SevenTheme {
        // Renders the NONE-status preview inside SevenTheme, so the two previews show the same
        // item with and without the app theme.
        NoneStatusPreview()
    }
}

@Preview
@Composable
private fun FriendStatusPreview() {
    val onClick: (ROProfile) -> Unit = remember { { profile -> onFriendStatusClick(profile) } }
    FriendsItem(
        friend = sampleProfile.copy(friendship_status = ProfileConnectionStatus.FRIEND.value),
        onFriendClick = onClick,
    )
}

@Preview
@Composable
private fun NoneStatusPreview() {
    val onClick: (ROProfile) -> Unit = remember { { profile -> onNoneStatusClick(profile) } }
    FriendsItem(
        friend = sampleProfile.copy(friendship_status = ProfileConnectionStatus.NONE.value),
        onFriendClick = onClick,
    )
}

@Preview
@Composable
private fun FriendRequestSentPreview() {
    val onClick: (ROProfile) -> Unit = remember { { profile -> onFriendRequestSentClick(profile) } }
    FriendsItem(
        friend = sampleProfile.copy(friendship_status = ProfileConnectionStatus.FRIEND_REQUEST_SENT.value),
        onFriendClick = onClick,
    )
}

@Preview
@Composable
private fun FriendRequestReceivedPreview() {
    // No onFriendClick is passed here, so this preview depends on whatever default FriendsItem
    // declares for that parameter.
    FriendsItem(
        friend = sampleProfile.copy(friendship_status = ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED.value),
    )
}

private fun onSampleItemClick(profile: ROProfile) {}

private fun onFriendStatusClick(profile: ROProfile) {}

private fun onNoneStatusClick(profile: ROProfile) {}

private fun onFriendRequestSentClick(profile: ROProfile) {}

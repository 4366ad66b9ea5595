/*
 * Draws one row of a friends list for a profile: an avatar, the name with an optional club badge,
 * a subtitle line, and either a chevron or connection-dependent action buttons. FriendsItem keeps
 * the connection status and picture in local Compose state seeded from the profile and re-synced
 * whenever a different profile arrives. It picks one or two FriendActionButton calls from that
 * status, and FriendActionButton maps its selector to a background drawable and a label. Taps on
 * the row go to onClick, and taps on a button go to onAction with the matching selector and the
 * profile.
 */
package com.zenveria.seven.legacy.ui.customview.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.compose.theme.textLightTertiary

@Composable
fun FriendsItem(
    modifier: Modifier = Modifier,
    mutualFriendCount: Int = 0,
    profile: ROProfile,
    showChevron: Boolean = false,
    showMutualFriends: Boolean = false,
    onAction: (Selector, ROProfile) -> Unit = { _, _ -> },
    onClick: (ROProfile) -> Unit = { _ -> },
) {
    // Both values are remembered once per composition slot, so they are not refreshed by
    // recomposition alone; the LaunchedEffect below copies them again when the profile changes.
    var connectionStatus by remember { mutableStateOf(profile.profileConnectionStatus) }
    var profilePicture by remember { mutableStateOf(profile.profilePicture) }

    // Keyed on profile, this effect restarts when a profile that is not equal to the previous one
    // is passed. It runs after composition, so the frame that first shows the new profile still
    // draws the old status and picture.
    LaunchedEffect(profile) {
        connectionStatus = profile.profileConnectionStatus
        profilePicture = profile.profilePicture
    }

    Row(
        modifier = modifier
            .clickable(onClick = { onClick(profile) })
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val pic = profilePicture
        // A null picture falls back to a fixed default avatar name, so UserAvatar always receives
        // a non-null string.
        val avatarName = pic ?: "sevetar_1"
        UserAvatar(
            Modifier.size(40.dp),
            avatarName
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives this column all width left over after the avatar and the trailing
        // content, which pushes the buttons or chevron to the right edge.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp, end = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = profile.fullName, style = MaterialTheme.typography.titleMedium)
                // The 14dp badge and its 4dp gap appear only when isClubMember() is true, so names
                // without it sit flush.
                if(profile.isClubMember()){
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_seven_club_small),
                        contentDescription = "seven club member icon",
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
            // In mutual-friends mode, a count of zero or below shows no subtitle at all. A count
            // of 1 uses the singular string. A count such as 3 uses the plural string with 3 as
            // its format argument.
            if(showMutualFriends){
                if(mutualFriendCount > 0){
                    Text(
                        text = if (mutualFriendCount == 1) {
                            stringResource(id = R.string.mutual_friend)
                        } else {
                            stringResource(id = R.string.mutual_friends, mutualFriendCount)
                        },
                        color = MaterialTheme.colorScheme.textLightTertiary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }else{
                // The username is prefixed with "@"; a null username yields an empty Text, so the
                // column layout stays the same.
                val s = profile.username?.let { "@$it" } ?: ""
                Text(
                    text = s,
                    color = MaterialTheme.colorScheme.textLightTertiary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The chevron and the action buttons exclude each other: showChevron=true hides every
        // connection action.
        if(!showChevron){
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                // Statuses other than the four handled below fall to the empty branch and show no
                // button.
                when (connectionStatus) {
                    ProfileConnectionStatus.FRIEND -> {
                        FriendActionButton(
                            Selector.FriendsItemSelector.Friend,
                            { onAction(Selector.FriendsItemSelector.Friend, profile) }

                        )
                    }

                    ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED -> {
                        // A received request shows two buttons. The 16dp end padding on Accept
                        // separates it from Decline.
                        FriendActionButton(
                            Selector.ButtonSelector.Accept,
                            { onAction(Selector.ButtonSelector.Accept, profile) },
                            modifier = Modifier.padding(end = 16.dp)
                        )
                        FriendActionButton(
                            Selector.ButtonSelector.Decline,
                            { onAction(Selector.ButtonSelector.Decline, profile) }
                        )
                    }

                    ProfileConnectionStatus.NONE -> {
                        FriendActionButton(
                            Selector.FriendsItemSelector.NotFriend,
                            { onAction(Selector.FriendsItemSelector.NotFriend, profile) }
                        )
                    }

                    ProfileConnectionStatus.FRIEND_REQUEST_SENT -> {
                        FriendActionButton(
                            Selector.FriendsItemSelector.Pending,
                            { onAction(Selector.FriendsItemSelector.Pending, profile) }
                        )
                    }

                    else -> {}
                }
            }
        }else{
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "",
            )
        }

    }
}

/**
 * Each selector handled in FriendsItem has its own drawable; any other selector throws
 * NoWhenBranchMatchedException before anything is drawn.
 */
@Composable
fun FriendActionButton(selector: Selector, onClick: (Selector) -> Unit, modifier: Modifier = Modifier){
    val btnRes = when (selector){
        Selector.FriendsItemSelector.NotFriend -> R.drawable.friend_add
        Selector.FriendsItemSelector.Friend -> R.drawable.friend_accept
        Selector.FriendsItemSelector.Pending -> R.drawable.friend_pending
        Selector.ButtonSelector.Accept -> R.drawable.btn_accept_40
        Selector.ButtonSelector.Decline -> R.drawable.btn_cancel_40
        else -> throw NoWhenBranchMatchedException()
    }
    // Placeholder art: the button's shape under its word.
    val word = when (selector) {
        Selector.FriendsItemSelector.NotFriend -> R.string.add_friend
        Selector.FriendsItemSelector.Friend -> R.string.friends
        Selector.FriendsItemSelector.Pending -> R.string.request_sent
        Selector.ButtonSelector.Accept -> R.string.accept
        else -> R.string.decline
    }
    // The box gets a fixed 40dp height, and its width comes from the label plus 8dp of padding on
    // each side. matchParentSize on the image does not add to that measurement.
    Box(
        modifier = modifier.height(40.dp).clickable(onClick = { onClick(selector) }),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to the box's exact size, so longer labels widen the
        // button art instead of clipping the text.
        Image(
            painter = painterResource(id = btnRes),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )
        Text(
            text = stringResource(id = word),
            color = Color.Black,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
